package com.priroren.kxssp.entity

/**
 * All fields have defaults, so a no-argument constructor exists.
 */
data class Task(
        var count : Int = 0,//进度
        var desc : String = "",//描述
        var finishTimes : Int = 0,//执行的完成次数
        var id : Int = 0,//任务id
        var limitTimes : Int = 0,//上限次数
        var priority : Int = 0,
        var reward : Int = 0,//奖励金币
        var state : Int = 0,//任务状态
        var target : Int = 0,//任务进度条
        var type : Int = 0//任务类型
)
