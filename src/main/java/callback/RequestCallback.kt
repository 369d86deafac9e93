/*
 * A request outcome: onFailed with an optional message, or onSuccess with untyped data that the
 * receiver must cast.
 */
package callback

interface RequestCallback {
    fun onFailed(message: String?)

    fun onSuccess(data: Any?)
}
