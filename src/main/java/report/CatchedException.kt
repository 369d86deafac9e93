package report

/**
 * A handled failure reported to Bugly: where it happened, its code and the message.
 */
class CatchedException(val pos: String, val code: Int, msg: String) : Exception("$pos $code: $msg")
