/*
 * Listener contract for per-item changes, status changes carrying a direction flag, and a
 * completion signal.
 */
package app.callback

interface StateCallback {
    fun onItemChanged(position: Int, isLast: Boolean)

    fun onStatusChanged(forward: Boolean, position: Int)
    fun onCompleted()
}
