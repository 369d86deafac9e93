package com.mivono.adapt

import android.app.Activity
import android.app.Application

/**
 * Scales the activity's density so that the 360dp design width fills the screen.
 */
object AutoSize {
    private const val DESIGN_WIDTH_DP = 360f

    fun coreInBase(activity: Activity, application: Application) {
        val appMetrics = application.resources.displayMetrics
        val density = appMetrics.widthPixels / DESIGN_WIDTH_DP
        activity.resources.displayMetrics.apply {
            this.scaledDensity = density * appMetrics.scaledDensity / appMetrics.density
            this.density = density
            this.densityDpi = (160 * density).toInt()
        }
    }
}
