package com.priroren.kxssp.entity

import com.mivono.data_core.model.BaseBean

/**
 * 提现记录实体
 * @property amount [Int]
 * @property channel [Int]
 * @property createTime [String]
 * @property status [Int]  充值状态
 * @property title [String]
 * @property updateTime [String]
 * @constructor
 */
data class WithdrawRecord(
    var amount     : Int?    = 0,
    var channel    : Int?    = 0,
    var createTime : String? = "",
    var subType    : Int     = 0,
    var status     : Int?    = 0,
    var title      : String?  = "",
    var updateTime : String? = ""
) : BaseBean()
