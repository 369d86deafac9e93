package utils

/**
 * The build's flags: this is the release build, whose "major" features are on for the channels named here.
 */
object BigDecimalUtils {
    val channels = listOf("major")

    fun isTest() = false
}
