package security

import java.security.MessageDigest

/**
 * The sign header of reward and withdraw calls: the time and a digest of the call's numbers with it.
 */
object SignGenerator {
    val instance get() = this

    fun generateSign(vararg values: Int): String {
        val time = System.currentTimeMillis()
        val digest = MessageDigest.getInstance("MD5").digest("${values.joinToString(",")}:$time".toByteArray())
        return "$time." + digest.joinToString("") { "%02x".format(it) }
    }
}
