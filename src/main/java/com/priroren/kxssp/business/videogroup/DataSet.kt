package com.priroren.kxssp.business.videogroup

import com.priroren.kxssp.entity.SimpleVideoBean

/** The videos loaded from the server, shared by the video pages. */
object DataSet {
    val instance get() = this
    val items: MutableList<SimpleVideoBean> = ArrayList()

    fun getCurrentList() = items

    fun getVideoDesc(): SimpleVideoBean? = items.firstOrNull()
}
