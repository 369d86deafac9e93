/*
 * Read-only withdrawal record mapped by Gson; since every parameter has a default, absent JSON
 * keys keep those defaults, yet an explicit JSON null still yields null.
 */
package com.priroren.kxssp.entity

import com.google.gson.annotations.SerializedName

data class InviteWithdrawRecord(
    @SerializedName("amount")
    val amount: Int? = 0,
    @SerializedName("channel")
    val channel: Int? = 0,
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("status")
    val status: Int? = 0,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("updateTime")
    val updateTime: String? = "",
)
