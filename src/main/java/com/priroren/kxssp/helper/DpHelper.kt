/*
 * Sets up the DPSdk and builds its draw feed widget, turning the SDK's callbacks into analytics
 * events and crash reports. init must run first. Its listener stores the outcome in isDPInited,
 * passes it to the caller, and posts any failure to the crash reporter as a ClientException.
 * createVideoDraw then configures one DPWidgetDrawParams with two listeners: an ad listener that
 * reports each ad stage through HHit, and a draw listener that tracks feed loading in isRefresh.
 * Because the helper is an object, isDPInited and isRefresh are shared by every widget it creates.
 */
package com.priroren.kxssp.helper

import android.util.Log
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPPrivacyController
import com.bytedance.sdk.dp.IDPWidget
import com.mivono.base.call.Call
import com.mivono.data_core.exceptions.ClientException
import com.mivono.utils.ThreadUtils
import com.priroren.kxssp.application.App
import com.priroren.kxssp.helper.hit.HHit
import com.tencent.bugly.crashreport.CrashReport

object DpHelper {
    private const val TAG = "DpHelper"

    private const val DOUYIN_APP_ID = "YOUR_DOUYIN_APP_ID"
    private var initCount = 0

    private const val K_AD_ID = "ad_id"
    private const val K_REQUEST_ID = "request_id"
    private const val K_EXTEND_FIELD = "open_ad_"

    /**
     * The init listener sets this to the SDK's reported success flag, so it stays false until the
     * SDK answers and is false again after a failed init.
     */
    var isDPInited = false
    private var isTeenMode = false
    /**
     * True while a feed request is in flight: set on request start, and cleared on success,
     * failure or refresh finish. Every widget from createVideoDraw shares this one field, so two
     * feeds loading at once overwrite each other's state.
     */
    var isRefresh = false

    fun init(initResult: (result: Boolean) -> Unit) {
        val config = DPSdkConfig.Builder()
            .debug(false)
            .disableABTest(true)
            .needInitAppLog(false)
            .initListener { success, msg ->
                isDPInited = success
                // The caller's callback runs before the log and crash report, after the same flag
                // has been stored in isDPInited, so the callback can read either one.
                initResult.invoke(success)
                Log.e(TAG, "init result=$success, msg=$msg")
                if (!success) {
                    // 初始化失败打点
                    val e = ClientException(445, "短剧初始化失败:$msg")
                    // Failures are reported with code 445 plus the SDK's message, attached to the
                    // main thread; a successful init posts nothing.
                    CrashReport.postCatchedException(e, ThreadUtils.mainThread)
                }
            }
            .build()

        // The SDK asks this controller whether teen mode is on, and the answer is read from
        // isTeenMode at the moment of each call.
        config.privacyController = object : IDPPrivacyController() {
            override fun isTeenagerMode(): Boolean {
                return isTeenMode
            }
        }

        // The call returns nothing, so the outcome reaches the app only through the initListener
        // configured above.
        DPSdk.init(App.instance.applicationContext, "SDK_Setting_5366638.json", config)
    }

    /**
     * Returns null if any step throws, including factory lookup and widget creation, so callers
     * must handle a missing widget. loadFailCall runs only when a feed request fails, not when
     * creation itself throws.
     */
    fun createVideoDraw(
        topMargin: Int,
        loadFailCall: Call? = null,
    ): IDPWidget? {
        return try {
            val factory = DPSdk.factory()
            val drawParams =
                DPWidgetDrawParams.obtain()
            drawParams.hideClose(true) {}
            drawParams.mSearchLayoutTopMargin = topMargin

            drawParams.adListener(object : IDPAdListener() {

                // There is one clickId per listener, and so one per widget. Each exposure replaces
                // it with "ad" plus the current time in milliseconds, and the next click sends it
                // as element_name, tying that click to the exposure before it. A click before any
                // exposure sends an empty string.
                var clickId = ""

                override fun onDPAdRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
                    super.onDPAdRequestFail(code, msg, map)
                    // A null map or a missing key falls back to an empty string. Values are sent
                    // through toString, so ids of any type from the SDK still produce text.
                    val adId = map?.get(K_AD_ID) ?: ""
                    val requestId = map?.get(K_REQUEST_ID) ?: ""
                    // The failure and exposure events carry minus 100 and extend1 50; the
                    // play-complete and click events leave both fields out.
                    HHit.hitAd("request_fail", adId.toString(), requestId.toString())
                        .put("ad_page", "抖音内容")
                        .put("ad_type", 1091)
                        .put("minus", 100)
                        .put("extend1", 50)
                        .send()
                }

                override fun onDPAdFillFail(map: Map<String, Any>?) {
                    super.onDPAdFillFail(map)
                    val adId = map?.get(K_AD_ID) ?: ""
                    val requestId = map?.get(K_REQUEST_ID) ?: ""
                    HHit.hitAd("fill_fail", adId.toString(), requestId.toString())
                        .put("ad_page", "抖音内容")
                        .put("ad_type", 1091)
                        .put("minus", 100)
                        .put("extend1", 50)
                        .send()
                }

                override fun onDPAdShow(map: Map<String, Any>?) {
                    super.onDPAdShow(map)
                    val adId = map?.get(K_AD_ID) ?: ""
                    val requestId = map?.get(K_REQUEST_ID) ?: ""
                    // Set before the event is sent, so the exposure and any later click report the
                    // same value.
                    clickId = "ad${System.currentTimeMillis()}"
                    HHit.hitAd("exposure", adId.toString(), requestId.toString())
                        .put("ad_page", "抖音内容")
                        .put("ad_type", 1091)
                        .put("minus", 100)
                        .put("extend1", 50)
                        .put("element_uri", clickId)
                        .send()
                }

                override fun onDPAdPlayComplete(map: Map<String, Any>?) {
                    super.onDPAdPlayComplete(map)
                    val adId = map?.get(K_AD_ID) ?: ""
                    val requestId = map?.get(K_REQUEST_ID) ?: ""
                    HHit.hitAd("video_end", adId.toString(), requestId.toString())
                        .put("ad_page", "抖音内容")
                        .put("ad_type", 1091)
                        .send()
                }

                override fun onDPAdClicked(map: Map<String, Any>?) {
                    super.onDPAdClicked(map)
                    val adId = map?.get(K_AD_ID) ?: ""
                    val requestId = map?.get(K_REQUEST_ID) ?: ""
                    HHit.hitAd("click", adId.toString(), requestId.toString())
                        .put("ad_page", "抖音内容")
                        .put("ad_type", 1091)
                        .put("element_name", clickId)
                        .send()
                }
            })


            // Most draw callbacks below only log; their only effects are the isRefresh updates and
            // the failure callback.
            drawParams.hideClose(true, null)
                .listener(
                    object : IDPDrawListener() {
                        override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                            Log.d(TAG, "onDPRequestSuccess=")
                            isRefresh = false
                        }

                        override fun onDPRequestStart(map: Map<String, Any>?) {
                            Log.d(TAG, "onDPRequestStart")
                            // Marks loading as started; success, failure and refresh finish reset
                            // it.
                            isRefresh = true

                        }

                        override fun onDPRequestFail(
                            code: Int,
                            msg: String,
                            map: Map<String, Any>?,
                        ) {
                            Log.d(TAG, "onDPRequestFail")
                            isRefresh = false
                            // Runs after isRefresh is cleared, so the caller's handler already
                            // sees loading as finished.
                            loadFailCall?.call()
                        }

                        override fun onDPClose() {
                            Log.d(TAG, "onDPClose")

                        }

                        override fun onDPVideoPlay(map: Map<String, Any>) {
                            Log.d(TAG, "onDPVideoPlay=$map")
                        }

                        override fun onDPVideoOver(map: Map<String, Any>) {
                            Log.d(TAG, "onDPVideoOver=")
                        }

                        override fun onDPVideoPause(map: Map<String, Any>) {
                            Log.d(TAG, "onDPVideoPause")
                        }

                        override fun onDPVideoContinue(map: Map<String, Any>) {
                            Log.d(TAG, "onDPVideoContinue")
                        }

                        override fun onDPPageChange(position: Int) {
                            Log.d(TAG, "onDPPageChange: $position")
                        }

                        override fun onDPVideoCompletion(map: Map<String, Any>) {
                            Log.d(TAG, "onDPVideoCompletion: ")
                        }

                        override fun onDPRefreshFinish() {
                            Log.d(TAG, "onDPRefreshFinish")
                            isRefresh = false
                        }

                        override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {
                            Log.d(TAG, "onDPClickLike")
                        }

                        override fun onDPClickComment(map: Map<String, Any>) {
                            Log.d(TAG, "onDPClickComment")
                        }

                        override fun onDPClickAvatar(map: Map<String, Any>) {
                            Log.d(TAG, "onDPClickAvatar")
                        }

                        override fun onDPClickAuthorName(map: Map<String, Any>) {
                            Log.d(TAG, "onDPClickAuthorName")
                        }
                    }
                )
            // Both listeners have to be attached to drawParams before this point, because the
            // params are handed to the factory here.
            factory.createDraw(drawParams)
        }catch (e: Exception){
            // The exception is only printed, not sent to the crash reporter, and the method falls
            // back to null.
            e.printStackTrace()
            null
        }
    }
}
