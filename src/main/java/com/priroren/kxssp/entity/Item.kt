/*
 * Reward item bean parsed by Gson; status is the only mutable field, so it can be updated in
 * place.
 */
package com.priroren.kxssp.entity

import com.mivono.data_core.model.BaseBean
import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName(value = "cash", alternate = ["reward"])
    val reward: Int? = 0,
    @SerializedName("status")
    var status: Int? = 0,
    @SerializedName("target")
    val target: Int = 0,
    @SerializedName("discount")
    val discount:Int? = 0,
    @SerializedName("friendsCount")
    val friendsCount:Int? = 0,
):BaseBean()
