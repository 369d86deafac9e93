@file:JvmName("WithdrawEntityKt")

package com.priroren.kxssp.entity

/**
 * 产品列表项的状态
 * @property UNSELECTED 不可点击
 * @property SELECTED 可点击
 */
const val LOTTERY: Int = -1
const val DAILY = 1
const val NORMAL = 0

/**
 * State values; they reuse the numbers of the type constants above.
 */
const val SELECTED = 1
const val UNSELECTED = 0
const val DISABLE = -1
