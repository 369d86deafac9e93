/*
 * Holds one master-prentice record whose two tribute getters scale the stored value.
 */
package com.priroren.kxssp.entity

class FirstFriend {

    var createTime: Long = 0
    var masterId: Int = 0
    var prenticeId: Int = 0
    var prenticeImg: String? = null
    var prenticeName: String? = null
    var status: Int = 0
    var todayTribute: Float = 0f
        //获取今日收益
        get() {
            // Every read divides by 10000, so a stored 25000 reads as 2.5.
            return field / (10000f)
        }
    var tributeValue: Float = 0f
        get() {
            return field / (10000f)
        }
    var updateTime: Long = 0
}
