package app.callback

/**
 * No default bodies, so every implementer must override all three callbacks.
 */
interface StateCallback {
    fun onItemChanged(type: Int, isLogining: Boolean)

    fun onStatusChanged(isLogining: Boolean, status: Int)
    fun onCompleted()
}
