package com.priroren.kxssp.entity

import com.mivono.data_core.model.BaseBean
import com.google.gson.annotations.SerializedName as c

/**
 * status is the only var, so it alone can change after construction.
 */
data class Item(
    @c("id")
    val id: Int? = 0,
    @c(value = "cash", alternate = ["reward"])
    val reward: Int? = 0,
    @c("status")
    var status: Int? = 0,
    @c("target")
    val target: Int = 0,
    @c("discount")
    val discount:Int? = 0,
    @c("friendsCount")
    val friendsCount:Int? = 0,
):BaseBean()
