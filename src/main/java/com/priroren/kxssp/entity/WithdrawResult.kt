package com.priroren.kxssp.entity

import com.mivono.data_core.model.BaseBean

/**
 * 提现结果
 * @property cash [Int]
 * @property message [String]
 */
data class WithdrawResult(
    var cash : Int = 0,
    var message : String? = null,
    var extraReward : Int? = null
) : BaseBean()
