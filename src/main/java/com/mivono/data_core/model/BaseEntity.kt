package com.mivono.data_core.model

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope: code 200 is success, data is the payload.
 */
class BaseEntity<T>(
    val code: Int = 0,
    @SerializedName(value = "msg", alternate = ["message"]) val msg: String? = null,
    val data: T? = null
)
