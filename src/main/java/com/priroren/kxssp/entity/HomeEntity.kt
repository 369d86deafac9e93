/*
 * Parcelable data class of integer balances and a cash rate; @Parcelize generates the Parcelable
 * implementation from the constructor properties.
 */
package com.priroren.kxssp.entity

import android.os.Parcelable
import com.mivono.data_core.model.BaseBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeEntity(
    var gold: Int = 0,
    var redBag: Int = 0,
    var initBag: Int = 0,
    var initGold: Int = 0,
    var withdrawRedbag: Int = -1,
    var cashRate: Double = 0.00001,
    var unlockNum: Int = 2
) : BaseBean(), Parcelable
