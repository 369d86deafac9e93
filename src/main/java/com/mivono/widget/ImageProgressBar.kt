/*
 * Shows progress by setting the background drawable's level, scaled from progress / max into
 * 0..10000, and redraws after every change to max or progress.
 */
package com.mivono.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.mivono.extension.between
import kotlin.math.max

class ImageProgressBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    val maxLevel = 10000

    var max = 100f
        set(value) {
            field = max(value, 0f)
            updateLevel()
        }

    var progress = 0f
        set(value) {
            field = value.between(0f, max)
            updateLevel()
        }

    fun updateLevel() {
        // Example: max 100 and progress 25 give (25 / 100 * 10000) = 2500. A result outside
        // 0..maxLevel leaves the level unchanged, but the view is still invalidated.
        val level = (progress / max * maxLevel).toInt()
        if (level in 0..maxLevel) {
            background.level = level
        }
        invalidate()
    }

}
