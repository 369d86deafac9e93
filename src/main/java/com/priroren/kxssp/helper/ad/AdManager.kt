/*
 * Creates ad delegates by numeric ad type and initializes the ad SDK through UserManager.
 * Initialization supplies a device-data controller, a UserProperty and per-network app ids from
 * the common config. initAdSdk reports its outcome through initResult only from the TT
 * initialization callback, which on success hands off to DpHelper. ensureAdSdkIsValid and
 * updateUserId both start initialization when UserManager lacks a context or property. Otherwise
 * updateUserId only refreshes the user id and access key on the existing property.
 */
package com.priroren.kxssp.helper.ad

import android.content.Context
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTLocation
import com.meltezo.adsdkgroup.hit.UserProperty
import com.meltezo.adsdkgroup.model.AdAuthCustomerController
import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.exceptions.ClientException
import com.mivono.data_core.interceptor.Common
import com.mivono.data_core.share.CoreMMKV
import com.mivono.utils.ThreadUtils
import com.mivono.utils.Toast
import com.priroren.kxssp.application.App
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.DpHelper
import com.priroren.kxssp.helper.Helper
import com.priroren.kxssp.helper.ad.type.GeneralImgDrawAd
import com.priroren.kxssp.helper.ad.type.GeneralImgNativeAd
import com.priroren.kxssp.helper.ad.type.GeneralImgNativeAd2
import com.priroren.kxssp.helper.ad.type.GeneralImgTempAd
import com.priroren.kxssp.helper.ad.type.IAdDelegate
import com.priroren.kxssp.helper.location.LocationHelper
import com.tencent.bugly.crashreport.CrashReport
import logger.AdLogger
import animation.LogUtil
import utils.BigDecimalUtils
import channel.ChannelConfig
import security.SecurityManager
import adsdk.UserManager
import callback.TtInitCallback

object AdManager {

    /**
     * Type 1 yields the native delegate (the second variant when isNativeAd2 is set), 2 the draw
     * delegate and 3 the template delegate; any other value yields null.
     */
    private fun dispatch(adType: Int, isNativeAd2: Boolean = false): IAdDelegate? {
        val res: IAdDelegate? = when (adType) {
            1 -> {
                if (isNativeAd2) GeneralImgNativeAd2() else GeneralImgNativeAd()
            }

            2 -> {
                GeneralImgDrawAd()
            }

            3 -> {
                GeneralImgTempAd()
            }

            else -> {
                null
            }
        }
        return res
    }

    /**
     * The SDK counts as initialized only once both a context and a UserProperty are set on
     * UserManager.
     */
    fun adSdkIsValid(): Boolean {
        val context: Context? = UserManager.getInstance().context
        val property: UserProperty? = UserManager.getInstance().property
        return !(context == null || property == null)
    }

    fun ensureAdSdkIsValid(isCold: Boolean = true, from: String, initResult: ((Boolean) -> Unit)) {
        LogUtil.logDebug("ensureAdSdkIsValid from:${from}")
        // When the SDK is already valid nothing runs and initResult is not invoked.
        if (!adSdkIsValid()) {
            initAdSdk(isCold, from, initResult)
        }
    }

    @JvmOverloads
    fun getDelegate(adType: Int, isNativeAd2: Boolean = false): IAdDelegate? {
        val delegate = dispatch(adType, isNativeAd2)
        // A null delegate is logged and shown as a toast, and the null is still returned to the
        // caller.
        if (delegate == null) {
            Toast.show("")
            AdLogger.log("广告配置错误，adType 匹配不上！！！")
        }

        return delegate
    }

    private fun initAdSdk(isCold: Boolean = true, from: String, initResult: ((Boolean) -> Unit)) {
        AdLogger.log("init from:$from")
        val globalInstance = GlobalInstance.instance

        // A missing config or channel list counts as not listed.
        val isChannelListed =
            globalInstance.commonConfig?.channels?.contains(ChannelConfig.instance.channel) ?: false

        //////// 判断不配置权限是否允许
        val permissionCfg = globalInstance.commonConfig?.permissions
            ?.firstOrNull {
                it.channel == ChannelConfig.instance.channel && Helper.compareVersion("1.1.8", it.version) != -1
            }
        // A matching permission entry selects the restricted controller below; without one, the
        // controller supplies only the OAID.
        val noPermissionConfig = permissionCfg == null
        ////////

        val oaid = CoreMMKV.mmkv.decodeString("oaid", Common.headers["oaid"]?.toString() ?: "")

        // The OAID comes from MMKV, falling back to the oaid header and then an empty string; both
        // controllers return this captured value.
        try {
            if (noPermissionConfig) {
                UserManager.getInstance().init(
                    App.instance.applicationContext,
                    App.instance,
                    globalInstance.accessKey,
                    820,
                    "",
                    isChannelListed,
                    true,
                    object : AdAuthCustomerController() {
                        override fun getDevOaid(): String {
                            return oaid
                        }
                    }
                )
            } else {
                // This controller denies external storage, location, Wi-Fi and phone-state access,
                // and instead supplies the MAC address and IMEI from ChannelConfig and coordinates
                // from LocationHelper.
                UserManager.getInstance().init(
                    App.instance.applicationContext,
                    App.instance,
                    globalInstance.accessKey,
                    820,
                    "",
                    isChannelListed,
                    true,
                    object : AdAuthCustomerController() {
                        override fun isCanUseWriteExternal(): Boolean {
                            return false
                        }

                        override fun isCanUseLocation(): Boolean {
                            return false
                        }

                        override fun isCanUseWifiState(): Boolean {
                            return false
                        }

                        override fun isCanUsePhoneState(): Boolean {
                            return false
                        }

                        override fun getMacAddress(): String {
                            return ChannelConfig.instance.macAddress
                        }

                        override fun getDevImei(): String {
                            return ChannelConfig.instance.imei
                        }

                        override fun getDevOaid(): String {
                            return oaid
                        }

                        override fun alist(): Boolean {
                            return false
                        }

                        override fun getTTLocation(): LocationProvider {
                            return TTLocation(
                                LocationHelper.lat,
                                LocationHelper.lon
                            )
                        }
                    }
                )
            }

            UserManager.getInstance().setDebug(BigDecimalUtils.isInternal())
            // AdLogger output is enabled only for VIP users or internal builds.
            val debug = BigDecimalUtils.isVipUser() || BigDecimalUtils.isInternal()
            AdLogger.enabled = debug
            AdLogger.log("userId:${globalInstance.uid}")

            // A uid that is not a number becomes user id 0.
            val property = UserProperty.Builder()
                .setAppid(820)
                .setOaid(oaid)
                .setMac_Address(ChannelConfig.instance.macAddress)
                .setUserid(globalInstance.uid.toLongOrNull() ?: 0)
                .setActiveChannel(ChannelConfig.instance.channel)
                .setAnonymous(globalInstance.isAnonymous())
                .setFilterRegion(false)
                .setIsColdBoot(isCold)
                .setVestPackge("")
                .setProduct("")
                .setLocation(arrayOf(0.0, 0.0))
                .build()
            UserManager.getInstance().setProperty(property)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure in SDK init or property setup is reported to the crash reporter and
            // swallowed, so the app id registration below still runs.
            CrashReport.postCatchedException(RuntimeException("$e"))
        }

        // Each network app id is registered only when the ad config provides it.
        try {
            globalInstance.commonConfig?.adConf()?.gdtAppId?.let {
                LogUtil.logInfo("")
                UserManager.getInstance().setGdtAppId(it)
            }

            globalInstance.commonConfig?.adConf()?.ksAppId?.let {
                LogUtil.logInfo("")
                UserManager.getInstance().setKsAppId(it)
            }

            // initResult is called only from this callback, so if no TT app id is configured the
            // caller never gets a result.
            globalInstance.commonConfig?.adConf()?.ttAppId?.let {
                LogUtil.logInfo("")
                // 等待头条 sdk 的初始化回调
                UserManager.getInstance().setTtAppId(it, object : TtInitCallback {
                    override fun onTTInitCallback(isSuccess: Boolean) {
                        // Both outcomes switch to the UI thread before calling back; on success
                        // DpHelper.init receives initResult and reports the final result.
                        ThreadUtils.runOnUiThread {
                            if (isSuccess) {
                                DpHelper.init(initResult)
                            } else {
                                val thread: Thread = ThreadUtils.mainThread
                                // A failed TT init is also reported as a ClientException tagged
                                // with the main thread.
                                CrashReport.postCatchedException(ClientException(444, ""), thread)
                                initResult(false)
                            }
                        }

                    }

                    override fun onFailed(message: String) {
                        ThreadUtils.runOnUiThread {
                            initResult(false)
                        }
                    }
                })

                // Security setup runs right after the TT callback is registered, without waiting
                // for it, and only when a TT app id exists.
                SecurityManager.instance.apply {
                    registerDataObserver()
                    initAppLog()
                    init(BaseApplication.instance)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(RuntimeException("$e"))
        }
    }

    /**
     * 更新用户id
     * @param from 调试用
     */
    fun updateUserId(from: String) {
        val globalInstance = GlobalInstance.instance
        // Nothing is updated while a market review is pending.
        if (globalInstance.isMarketReviewPending()) {
            return
        }
        try {
            val property = UserManager.getInstance().property
            if (property == null) {
                // With no property yet, a full cold initialization runs and its result is ignored.
                initAdSdk(from = from) {

                }
            } else {
                // Only the user id and access key are refreshed on the existing property; a
                // non-numeric uid becomes 0.
                property.setUserid(globalInstance.uid.toLongOrNull() ?: 0L)
                UserManager.getInstance().setProperty(property)
                UserManager.getInstance().setAccessKey(globalInstance.accessKey)
            }
        } catch (e: Exception) {
            // Failures here are only printed, not sent to the crash reporter.
            e.printStackTrace()
        }
    }
}
