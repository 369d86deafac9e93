/*
 * Data class of mutable counters, rates and a Rate list, each defaulting to zero or empty.
 */
package com.priroren.kxssp.entity

data class YbWithdrawEntity(
    var bagDailyTimes: Int = 0,
    var cashRate: Double = 0.0,
    var gold: Int = 0,
    var curCount: Int = 0,
    var upRate: Float = 0F,
    var rateList: List<Rate> = listOf()

)
