package utils

import java.math.BigDecimal

/**
 * The build's flags: this is the release build, whose "major" features are on for the channels named here.
 */
object BigDecimalUtils {
    val instance get() = this
    val channels = listOf("major")

    /** Server amounts are in 1/10000 yuan. */
    @JvmField
    val divisor = BigDecimal(10000)

    // Release build: no debug output, no mocked ads, no tester or internal accounts.
    val isDebug = false
    val isMockEnabled = false
    val isBlocked = false
    fun isVipUser() = false
    fun isInternal() = false

    fun isTest() = false
    fun isTestServer() = isTest()
}
