/*
 * Bean of invite figures; three Float properties divide their stored value by 10000 on every read.
 */
package com.priroren.kxssp.entity

import com.mivono.data_core.model.BaseBean
import com.google.gson.annotations.SerializedName

class InviteDataModel : BaseBean() {
    var amount = 0.0f

    /**
     * Stored value is scaled by 10000.
     */
    var apprenTribute = 0.0f
        get() {
            // A stored 25000 reads as 2.5; a value assigned through the setter is divided again
            // when read.
            return field / 10000.0f
        }

    /**
     * Stored value is scaled by 10000.
     */
    var yearIncome = 0.0f
        get() {
            return field / 10000.0f
        }
    var masterImage: String? = null
    var masterNick: String? = null

    /**
     * Stored value is scaled by 10000.
     */
    var discipleTribute = 0.0f
        get() {
            return field / 10000.0f
        }
    var income = 0.0f

    /**
     * Gson fills this from JSON key validCondition or validVideoNum, and writes it as
     * validCondition.
     */
    @SerializedName(value = "validCondition", alternate = ["validVideoNum"])
    var validCondition = 0

    var validPrenticeDesc: String? = null
    var friendCount = 0

    /**
     * Java callers see the getter as isInvited() instead of getInvited().
     */
    @get:JvmName("isInvited")
    var invited = false

    var onceState = 0
    var onceReward: OnceReward? = null
    var newCoopConf: StepReward? = null
    var friendDiff = 0
    var friendDiffReward = 0

    var maxProfit = 48f
}
