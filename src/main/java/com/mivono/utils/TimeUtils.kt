/*
 * Formats epoch-millisecond timestamps and today's date as strings, returning null instead of
 * throwing when formatting fails.
 */
package com.mivono.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeUtils {

    @SuppressLint("SimpleDateFormat")
    fun formatTime(time: Long, format: String): String? {
        // The pattern is parsed here, outside the try, so an invalid pattern throws
        // IllegalArgumentException to the caller instead of producing null.
        val formatter = SimpleDateFormat(format)
        val formatTime: String?
        try {
            formatTime = formatter.format(time)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return null
        }
        return formatTime
    }

    /**
     * 获取今天的日期
     */
    fun getTodayDate(): String? {
        return try {
            val calendar = Calendar.getInstance(Locale.CHINA)
            // Only the calendar uses Locale.CHINA; the formatter uses the default locale, and both
            // use the default time zone.
            SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
        } catch (e: Exception) {
            null
        }
    }
}
