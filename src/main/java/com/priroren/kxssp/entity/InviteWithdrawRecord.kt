package com.priroren.kxssp.entity

import com.google.gson.annotations.SerializedName as c

/**
 * Every field is nullable despite its default, so callers must handle null.
 */
data class InviteWithdrawRecord(
    @c("amount")
    val amount: Int? = 0,
    @c("channel")
    val channel: Int? = 0,
    @c("createTime")
    val createTime: String? = "",
    @c("status")
    val status: Int? = 0,
    @c("title")
    val title: String? = "",
    @c("updateTime")
    val updateTime: String? = "",
)
