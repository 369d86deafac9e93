package com.mivono.extension.view

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Read once on first use, then the same metrics object is reused. These are system metrics, not
 * the app's resources.
 */
private val displayMetrics = lazy { Resources.getSystem().displayMetrics }

/**
 * 获取屏幕显示参数
 */
private fun getDisplayMetrics(): DisplayMetrics = displayMetrics.value

/**
 * 获取屏幕宽度
 */
fun getScreenWidth() = getDisplayMetrics().widthPixels

/**
 * 获取屏幕高度
 */
fun getScreenHeight() = Resources.getSystem().displayMetrics.heightPixels

/**
 * Convert Dp to Pixel
 */
fun Int.dpToPx(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), getDisplayMetrics()
)

/**
 * Same conversion as the Int version, but fractions are kept: 1.5f at density 2.0 gives 3.0f.
 */
fun Float.dpToPx(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this, getDisplayMetrics()
)

/**
 * Convert px to dp
 */
fun pxToDp(px: Int): Int = (px / getDisplayMetrics().density + 0.5f).toInt()

/**
 * Convert Dp to Pixel, kept as a Float for sizes and offsets
 */
fun Int.dpToPxInt(): Float = dpToPx()

@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Int): Float = dp.dpToPx()

fun dpToPxFloat(dp: Float): Float = dp.dpToPx()
