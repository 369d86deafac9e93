package com.priroren.kxssp.entity

import android.os.Parcel
import com.mivono.data_core.helper.GsonHelper
import kotlinx.parcelize.Parceler

/**
 * Carries an item through a parcel as its JSON, as the film lists store it: the generated code sees
 * none of the fields that a film or a film list holds. [empty] stands in where the JSON gives null.
 */
open class JsonParceler<T>(private val type: Class<T>, private val empty: () -> T? = { null }) : Parceler<T> {
    override fun T.write(parcel: Parcel, flags: Int) {
        parcel.writeString(GsonHelper.toJson(this))
    }

    override fun create(parcel: Parcel): T = (GsonHelper.toEntity(parcel.readString(), type) ?: empty())!!
}
