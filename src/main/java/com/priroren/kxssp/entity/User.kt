/*
 * Holds a parcelable user record whose Gson names also accept alternate keys, stores it in MMKV
 * under its class name, and copies its fields onto the global app user.
 */
package com.priroren.kxssp.entity

import android.os.Parcelable
import com.mivono.data_core.model.BaseBean
import com.mivono.data_core.share.CoreMMKV
import com.google.gson.annotations.SerializedName
import com.priroren.kxssp.global.GlobalInstance
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    @SerializedName(value = "id", alternate = ["userId"])
    var id: Long = 0,
    var nickName: String? = null,
    var mobile: String? = null,
    var photoUrl: String? = null,
    var createTime: Long = 0,
    var accessKey: String = "",
    @SerializedName(value = "wxCode", alternate = ["unionId"])
    var wxCode: String = "",
    /// 默认用户状态为 未限制 (false)
    @SerializedName(value = "anonymousUser", alternate = ["isRestricted"])
    var isRestricted: Boolean = false,
    var isAnonymous: Boolean = false

) : BaseBean(), Parcelable {

    /**
     * save and delete share this one key, so a save overwrites any User stored earlier.
     */
    fun save() {
        CoreMMKV.mmkv.encode(User::class.java.name, this)
    }

    fun delete() {
        CoreMMKV.mmkv.removeValueForKey(User::class.java.name)
    }

    /**
     * Copies every field except id and isAnonymous onto the global user; returns null and copies
     * nothing when there is no global user.
     */
    fun applyToAppUser(): User? {
        val appUser = GlobalInstance.instance.user
        appUser?.run {
            mobile = this@User.mobile
            photoUrl = this@User.photoUrl
            nickName = this@User.nickName
            createTime = this@User.createTime
            isRestricted = this@User.isRestricted
            wxCode = this@User.wxCode
            accessKey = this@User.accessKey
        }
        return appUser
    }
}
