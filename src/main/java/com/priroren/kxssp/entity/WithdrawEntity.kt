/*
 * Holds the withdraw page state that Gson fills from JSON: activity and withdraw counters, grade
 * and targets, red bag counts, the list of WithdrawProduct entries, and an AnswerLadder read from
 * the "lotterLadder" key.
 */
package com.priroren.kxssp.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON keeps its zero, empty list or new
 * AnswerLadder value.
 */
data class WithdrawEntity(
    /**
     * 活跃天数
     */
    var activeDays  :Int  =  0,
    /**
     * 今日提现次数
     */
    var todayCount :Int = 0,
    /**
     * 每周活跃目标
     */
    var activeTarget :Int  =  0,
    /**
     * 等级
     */
    var grade :Int  = 0,
    /**
     * 下周目标
     */
    var nextTarget :Int  =  0,
    /**
     * 每日红包次数
     */
    var bagDailyTimes :Int  =  0,
    /**
     * 徒弟数
     */
    var prenticeCount :Int  =  0,
    /**
     * 红包数
     */
    var redBag :Int  =  0,
    /**
     * 产品列表
     */
    var redBagProductList: List<WithdrawProduct> = listOf(),
    /**
     * 提现标签信息
     */
    @SerializedName("lotterLadder")
    var answerLadder : AnswerLadder = AnswerLadder()
)
