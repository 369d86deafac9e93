package com.mivono.extension

/**
 * This value held within [min]..[max].
 */
fun Float.between(min: Float, max: Float): Float = clamp(this, min, max)

/**
 * [value] held within [min]..[max]; when min is above max, max wins.
 */
fun clamp(value: Float, min: Float, max: Float): Float = maxOf(min, value).coerceAtMost(max)
