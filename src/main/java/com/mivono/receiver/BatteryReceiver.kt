/*
 * Reads the charging state and the battery level on demand, with no cached state.
 */
package com.mivono.receiver

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.mivono.base.ui.BaseApplication

/**
 * The battery state, read from the system's last battery broadcast.
 */
object BatteryReceiver {
    /**
     * Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns its last intent
     * and leaves no receiver registered, so every property read queries afresh.
     */
    private fun battery(): Intent? =
        BaseApplication.getContext().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    val isCharging: Boolean
        get() = battery()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1).let {
            // With no intent the status is null, which matches neither constant, so it reads as
            // not charging.
            it == BatteryManager.BATTERY_STATUS_CHARGING || it == BatteryManager.BATTERY_STATUS_FULL
        }

    val batteryLevel: Int
        get() = battery()?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0
}
