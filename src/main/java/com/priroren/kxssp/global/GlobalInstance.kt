/*
 * Singleton lifecycle observer holding app-wide session state: user, config, access key and uid.
 * On ON_CREATE it initialises storage and Common, restores the saved access key, then the user and
 * config from MMKV, then sets up channel, Aria and video cache. The accessKey setter keeps
 * Common.headers and uid in step with the key. ON_DESTROY drops user and config and uninitialises
 * CoreSpf.
 */
package com.priroren.kxssp.global

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.arialyy.aria.core.Aria
import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.database.CoreDatabase
import com.mivono.data_core.interceptor.Common
import com.mivono.data_core.share.CoreMMKV
import com.mivono.data_core.share.CoreSpf
import com.priroren.kxssp.application.App
import com.priroren.kxssp.entity.CircleRecord
import com.priroren.kxssp.entity.CommonConfig
import com.priroren.kxssp.entity.FilmFavorites
import com.priroren.kxssp.entity.FilmHistory
import com.priroren.kxssp.entity.User
import com.priroren.kxssp.helper.video.VideoCacheManager
import animation.LogUtil
import utils.BigDecimalUtils
import data.UserUseCase
import channel.ChannelConfig
import java.io.IOException
import java.security.GeneralSecurityException

object GlobalInstance : LifecycleObserver {
    /**
     * Read on first access, not during onInit.
     */
    val filmHistory by lazy { FilmHistory.read() }
    val filmFavorites by lazy { FilmFavorites.read() }
    private val useCase by lazy { UserUseCase() }
    val instance get() = this
    var user: User? = null
    var commonConfig: CommonConfig? = null
    var circleRecord: CircleRecord? = null
    /**
     * For "ab_12_x", uid becomes "12". For a key without '_', index 1 throws, the exception is
     * caught, and uid keeps its previous value while the header is still set.
     */
    var accessKey: String? = null
        set(value) {
            field = value
            // A null key (logout) removes the header and clears the uid.
            if (value == null) {
                Common.headers.remove("accessKey")
                uid = ""
            }
            value?.let {
                Common.headers["accessKey"] = it
                try {
                    // the part after the first '_' of the access key
                    uid = it.split('_')[1]
                }catch (e: IndexOutOfBoundsException){e.printStackTrace()}
            }
        }
    var status = -1
    var uid: String = ""
        /**
         * Written only by the accessKey setter.
         */
        private set
    var exchangeRate = 0.00001
    val token get() = accessKey

    /**
     * True when there is no user, when the user is flagged anonymous, or when wxCode is null or
     * empty.
     */
    fun isAnonymous() =
        user == null || user!!.isAnonymous || user!!.wxCode.isNullOrEmpty()
    /**
     * A null commonConfig yields false, as does a missing config.
     */
    fun isMarketReviewPending() =
        commonConfig?.marketReview == false

    fun getUserUseCase() = useCase


    @Throws(IOException::class, GeneralSecurityException::class)
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onInit(){
        CoreDatabase.init(BaseApplication.getContext())
        CoreSpf.init(BaseApplication.getContext())
        CoreMMKV.init(BaseApplication.getContext())
        Common.init("com.priroren.kxssp",582,820)
        // Must follow CoreMMKV.init. Assigning through the setter also installs the header and
        // derives uid.
        accessKey = CoreMMKV.getMmkv().decodeString("accessKey","")
        loadUser()
        loadConfig()
        ChannelConfig.init(BaseApplication.getContext())
        Aria.init(BaseApplication.getContext())
        VideoCacheManager.init()
    }

    fun isCsjChannel() = "major" == "csj"
    fun isKsChannel() = ChannelConfig.channel.startsWith("ks")

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onTerminate(){
        user = null
        commonConfig = null
        CoreSpf.uninit()
    }

    fun isMajorChannelEnabled() =
        "major" in BigDecimalUtils.channels && App.isMajorEnabled()

    fun loadConfig(){
        commonConfig = CoreMMKV.getMmkv().decodeParcelable(CommonConfig::class.java.name,CommonConfig::class.java)
        LogUtil.logDebug("loaded config:$commonConfig")
    }

    fun loadUser(){
        // Stays null when nothing is stored under the User class name.
        user = CoreMMKV.getMmkv().decodeParcelable(User::class.java.name,User::class.java,null)
    }

    fun logout(){
        // The setter removes the header and resets uid.
        accessKey = null
        user = null
        // Calls the use case with the User class name. A failure only prints its stack trace, and
        // success is ignored.
        getUserUseCase()(User::class.java.name) {
            it.fold({ e->
                e.printStackTrace()
            }, {

            })
        }
        // Stored as "", not removed, so the next onInit reads back "".
        CoreMMKV.getMmkv().encode("accessKey","")
    }

}
