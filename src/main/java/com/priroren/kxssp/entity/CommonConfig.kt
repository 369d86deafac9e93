package com.priroren.kxssp.entity

import android.os.Parcelable
import com.mivono.data_core.share.CoreMMKV
import kotlinx.parcelize.Parcelize

/**
 * The server's app settings (app/common), kept in MMKV under the class name.
 */
@Parcelize
data class CommonConfig(
    var marketReview: Boolean = false,
    var ad: AdConf? = null,
    var circleConf: CircleConf? = null,
    var agreements: List<ChannelConf>? = null,
    var reveredPageSize: Int? = null,
    var channels: List<String>? = null,
    var permissions: List<PermissionConf>? = null,
    var videoTimeout: Long? = null,
    var staticSkipTimes: Int = 0,
    var insertSkipTimes: Int = 0,
    var showInsertAd: Boolean = false,
    var boxCountdown: Int = 0
) : Parcelable {
    fun adConf(): AdConf? = ad

    fun save() {
        CoreMMKV.mmkv.encode(CommonConfig::class.java.name, this)
    }
}

/** Ad position ids and the ad networks' app ids. */
@Parcelize
data class AdConf(
    var splash: Int? = null,
    var rewardVideo: Int? = null,
    var insert: Int? = null,
    var banner: Int? = null,
    var staticImage: Int? = null,
    var fixedImage: Int? = null,
    var gdtAppId: String? = null,
    var ksAppId: String? = null,
    var ttAppId: String? = null
) : Parcelable

/** The home circle: seconds per turn, turns per reward, and after how many a video is forced. */
@Parcelize
data class CircleConf(var duration: Int = 0, var turns: Int = 0, var force: Int? = null) : Parcelable

/** A channel (comma list, "ks" or "all") and the app version an entry applies from. */
@Parcelize
data class ChannelConf(var channel: String = "", var version: String = "") : Parcelable

@Parcelize
data class PermissionConf(
    var channel: String = "",
    var version: String = "",
    var phone: Permission = Permission(),
    var location: Permission = Permission(),
    var storage: Permission = Permission()
) : Parcelable

@Parcelize
data class Permission(var apply: Boolean = false, var force: Boolean = false) : Parcelable
