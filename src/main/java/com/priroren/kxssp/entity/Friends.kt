/*
 * Describes one invited friend with tribute counters and a video goal; the two convert functions
 * turn the raw tribute values into display units.
 */
package com.priroren.kxssp.entity

import com.mivono.data_core.model.BaseBean

data class Friends(
    var nickName : String = "",
    var image : String? = null,
    var state : Int = 0,
    var tribute : Int = 0,
    var totalTribute : Int = 0,
    var videoCount : Int= 0,
    var videoTarget : Int = 0,
    var createTime : Long= 0,
) : BaseBean() {

    /**
     * Dividing by 10000f gives a Float: tribute 15000 returns 1.5, and 0 returns 0.0.
     */
    fun convertUnit() = tribute / 10000f

    fun convertTotalUnit() = totalTribute / 10000f

    override fun toString(): String {
        return "Friends(nickName=$nickName, image=$image, state=$state, tribute=$tribute, totalTribute=$totalTribute, videoCount=$videoCount, videoTarget=$videoTarget, createTime=$createTime)"
    }
}
