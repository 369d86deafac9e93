/*
 * Debounces taps with two independent timestamps on the elapsed-time clock, shared by all callers.
 */
package com.mivono.common

import android.os.SystemClock

/**
 * Tells a tap that follows the previous one too closely.
 */
object ClickUtils {
    private var lastClick = 0L
    private var lastDoubleClick = 0L

    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Every call records its time, even a rejected one, so taps that keep coming 400 ms apart
        // all count as fast.
        val fast = now - lastClick < 500
        lastClick = now
        return fast
    }

    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastDoubleClick < 1000
        lastDoubleClick = now
        return fast
    }
}
