package com.priroren.kxssp.entity

//任务类
data class TaskEntity(
    var gold: Int = 0,//金币数
    var redBag: Int = 0,
    var cashRate: Double = 0.00001,//兑换比例
    var signData: SignData = SignData(),
    var taskList: List<Task> = emptyList()
)
