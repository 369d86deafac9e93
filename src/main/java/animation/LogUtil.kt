package animation

object LogUtil {

    // Logging is disabled; messages are discarded.
    fun logDebug(msg: String) {
    }

    /**
     * Like logDebug, this ignores msg and writes nothing.
     */
    fun logWarning(msg: String) {
    }

    fun logInfo(msg: String) {
    }
}
