/*
 * Looks up the system status bar height in pixels from the platform dimen resource.
 */
package com.mivono.common

import android.content.Context

object AlienScreeUtils {
    fun getStatusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 for a null context or when the resource id is not found.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun getStatusHeight(context: Context): Int = getStatusBarHeight(context)
}
