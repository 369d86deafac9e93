package com.priroren.kxssp.entity

import com.mivono.data_core.model.BaseBean

/** The key the server hands out on register or login; "k_<uid>_<rnd>". */
data class AccessKey(var accessKey: String = "") : BaseBean()

/** A reward: red (cash) and yb (gold); ybD, isVideo and index are filled on the client. */
data class AdReward(
    var red: Int = 0,
    var yb: Int = 0,
    var ybD: Double = 0.0,
    var isVideo: Boolean = false,
    var index: Int = 0
) : BaseBean()

data class BarrageEntity(var message: String = "", var image: String = "") : BaseBean()

data class CircleRecord(var curCount: Int = 0) : BaseBean()

data class ShareUrl(var url: String = "") : BaseBean()

/** force: 0 an optional update, 1 a forced one, any other value none. */
data class VersionCheckEntity(
    var force: Int = -1,
    var versionCode: Int = 0,
    var versionName: String = "",
    var url: String = "",
    var content: String = ""
) : BaseBean()

data class PunchData(
    var activeDays: Int? = null,
    var itemList: List<Item>? = null,
    var friendsCount: Int? = null,
    var target: Int? = null,
    var todayCount: Int? = null
) : BaseBean()

data class PunchReward(var reward: Int? = null, var target: Int = 0) : BaseBean()

data class Sign(var state: Int = 0, var reward: Int = 0)

data class SignData(var list: List<Sign> = emptyList(), var signReward: Int = 0)

data class UserMessage(var userData: UserData? = null) : BaseBean()

data class UserData(
    var userId: Long? = null,
    var nickName: String? = null,
    var photoUrl: String? = null,
    var anonymousUser: Boolean = false,
    var showInvite: Boolean = false
) : BaseBean()

/** The invite cash page: balance and the products it can be withdrawn as. */
data class WithdrawData(var amount: Int? = null, var itemList: List<Product> = emptyList()) : BaseBean()

data class Product(var id: Int = 0, var gold: Int? = null, var selected: Boolean = false)

/** A gold rate tier: from count episodes watched, rate yuan per gold. */
data class Rate(var count: Int = 0, var rate: Double = 0.0)

data class VideoSource(var list: List<SimpleVideoBean> = emptyList())

data class SimpleVideoBean(var id: Int = 0, var url: String = "", var thumb: String = "")

class AnswerLadder : BaseBean()

class OnceReward : BaseBean()

class StepReward : BaseBean()
