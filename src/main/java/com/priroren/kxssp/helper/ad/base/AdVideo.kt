package com.priroren.kxssp.helper.ad.base

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import listener.AdLoadListener
import listener.RewardVideoListener
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.mivono.base.call.Call
import com.mivono.base.call.DCall
import com.mivono.utils.ThreadUtils
import com.mivono.utils.Toast
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.AdHelper
import com.priroren.kxssp.helper.ad.AdManager
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo
import com.tencent.bugly.crashreport.CrashReport
import utils.BigDecimalUtils
import report.CatchedException as AdErrorException
import kotlin.random.Random
import adsdk.UserManager

/**
 * Builds and plays one rewarded video ad. Set the callbacks with the chained setters before
 * calling load(), because the load listener reads them when events arrive.
 */
class AdVideo {
    private var mActivity: Activity? = null
    private var mPage: String? = null
    private var mAdPosition: Int = 0
    private var mPosId: Int = 0
    internal var iRewardVideo: IRewardVideo? = null
    private var mToast: String? = null
    private var startTimeStamp = 0L// 加载的起始时间戳
    private var timeIllegalCall: Call? = null// 时间非法(3s内)回调
    internal var errorCall: DCall<String>? = null
    private var successCall: DCall<CAdVideoData<*>>? = null
    @Volatile
    var shouldReward = false//是否出发了onReward事件
    fun load(): AdVideo? {
        // 今日观看次数上限
        if (!UserManager.getInstance().canWatchMore()) {
            Toast.show("今日观看视频数已达上限，请明日再来~")
            return this
        }
        // onVideo lives in the companion object, so one ad in flight blocks load() on every
        // instance. It is cleared on close, failure and timeout.
        if (onVideo) {// 防止重复点
            Toast.show("请勿频繁点击~")
            return this
        }
        // mock
        if (BigDecimalUtils.instance.isMockEnabled) {
            // The mock path skips the in-flight flag and the 3 s gap. It throws if no Activity was
            // supplied.
            AlertDialog.Builder(mActivity!!)
                .setTitle("Mock")
                .setMessage("视频播放中...")
                .setPositiveButton("mock成功") { _, _ ->
                    iRewardVideo?.videoComplete(Random.nextInt(10, 100))
                }.setNegativeButton("mock失败") { _, _ ->
                    errorCall?.back("mock失败")
                }.create().show()
            return this
        }

        // 审核通过
        val isVideoInReview =
            GlobalInstance.instance.isMarketReviewPending() || BigDecimalUtils.instance.isBlocked
        if (isVideoInReview) {
            // Grants the reward without showing an ad. Random.nextInt(10, 100) excludes 100, so
            // the value is 10 to 99.
            iRewardVideo?.videoComplete(Random.nextInt(10, 100))
            return this
        }

        // 时间非法则不允许观看视频
        val currentTimeMillis = System.currentTimeMillis()
        val timeInterval: Long = currentTimeMillis - lastCompleteMills
        if (lastCompleteMills != 0L && timeInterval <= 3000) {
            // Integer division. For example, 1500 ms since the last completion gives 3 - 1 = 2
            // seconds.
            val leftSeconds = 3 - timeInterval / 1000
            Toast.show("不能频繁观看视频，请于" + leftSeconds + "秒后重试")
            errorCall?.back("频繁观看视频")
            timeIllegalCall?.call()
            return this
        }

        Toast.show(mToast)
        // Returns null when no Activity was supplied, and onVideo stays unset in that case.
        return load(null)
    }

    fun getTimeIllegalCall(): Call? {
        return timeIllegalCall
    }

    // 设置时间非法回调
    fun setTimeIllegalCall(timeIllegalCall: Call): AdVideo {
        this.timeIllegalCall = timeIllegalCall
        return this
    }

    // 接受error回调
    fun errorCall(errorCall: DCall<String>): AdVideo {
        this.errorCall = errorCall
        return this
    }

    // 接受成功回调
    fun successCall(successCall: DCall<CAdVideoData<*>>): AdVideo {
        this.successCall = successCall
        return this
    }


    private fun load(viewGroup: ViewGroup?): AdVideo? {
        if (mActivity == null) {
            return null
        }
        val requestConfig: BaseAdRequestConfig = BaseAdRequestConfig.Builder()
            .setRequestPosId(mPosId)
            .setGoldPostion(false)
            .setAdPage(mPage)
            .setPosition(mAdPosition)
            .build()
        // Set before the request, so taps made while it is loading are rejected by load().
        onVideo = true
        Log.e(
            TAG,
            "load: adValid===:" + AdManager.adSdkIsValid()
        )
        startTimeStamp = System.currentTimeMillis()
        SdkAdLoader.loadVideo(mActivity, requestConfig, object : AdLoadListener<CAdVideoData<*>> {
            override fun onAdLoad(cAdData: CAdVideoData<*>) {
                val timeCost = System.currentTimeMillis() - startTimeStamp
                // A late ad is dropped even though it loaded. onVideo is cleared so the user can
                // try again.
                if (timeCost > timeOut) {
                    errorCall?.back("加载超时")
                    Log.e(
                        TAG,
                        "onAdLoad: 加载超时"
                    )
                    onVideo = false
                    return
                }
                if (successCall != null) {
                    ThreadUtils.runOnUiThread { successCall?.back(cAdData) }
                }
                Log.e(
                    TAG,
                    "===== adType" + cAdData.adType
                )
                if (cAdData.renderType == 1) {
                    cAdData.showAd(mActivity)
                    cAdData.setRewardAdListener(object : RewardVideoListener {
                        override fun onAdShow() {
                            // Resets the flag so a reward from an earlier ad cannot carry over
                            // into this one.
                            shouldReward = false
                        }

                        override fun onVideoComplete() {}
                        override fun onReward() {
                            shouldReward = true
                        }

                        override fun onAdClose() {
                            Log.e(
                                TAG,
                                "==onAdClose"
                            )
                            onVideo = false
                            // A reward is reported only if onReward fired before the close.
                            if (iRewardVideo != null && shouldReward) {
                                // The eCPM is truncated toward zero. For example, 12.7 becomes 12.
                                iRewardVideo?.videoComplete(cAdData.getECPM().toDouble().toInt())
                                // Only rewarded closes update this timestamp, so failed or skipped
                                // ads do not start the 3 s wait.
                                lastCompleteMills = System.currentTimeMillis()
                                // 视频观看次数进行计数 
                                AdHelper.videoCounter()
                            } else {
                                // If onReward fired but there is no IRewardVideo, neither callback
                                // is invoked.
                                if (!shouldReward) {
                                    errorCall?.back("未完成播放")
                                }
                            }
                        }

                        override fun onSkipped() {}

                        override fun onAdClick(view: View?) {}
                        
                        fun onExtraReward() {
                            Log.e(
                                TAG,
                                "==onExtraReward"
                            )
                        }

                        override fun onDownLoading(l: Long, l1: Long) {
                            Log.e(
                                TAG,
                                "==onDownLoading"
                            )
                        }

                        override fun onDownloadFinished() {
                            Log.e(
                                TAG,
                                "==onDownloadFinished"
                            )
                        }

                        override fun onDownloadStart() {
                            Log.e(
                                TAG,
                                "==onDownloadStart"
                            )
                        }
                        
                        override fun onInstalled() {
                            Log.e(
                                TAG,
                                "==onInstalled"
                            )
                        }
                    })
                }
            }

            override fun onAdFail(fail: String) {
                Log.e(
                    TAG,
                    "==onAdFail"
                )
                // Every load failure is also reported to Bugly with code 1000.
                CrashReport.postCatchedException(AdErrorException("video", 1000, fail))
                if(errorCall!=null) {
                    ThreadUtils.runOnUiThread{  errorCall?.back(fail) }
                }
                onVideo = false
            }
        })
        return this
    }

    companion object {
        private const val TAG = "AdVideo"
        /**
         * Read once, on first access. Later config changes are ignored, and it falls back to 5000
         * ms when the config or its value is null.
         */
        val timeOut by lazy {
            val commonConfig = GlobalInstance.instance.commonConfig
            commonConfig?.videoTimeout ?: 5000L
        }
        var onVideo = false
        /**
         * Shared by all instances, so the 3 s gap applies app-wide.
         */
        var lastCompleteMills: Long = 0// 上次完成看视频的实际

        /**
         * toast is shown just before a real ad request. It is not shown on the mock, review or
         * early-return paths.
         */
        fun with(
            activity: Activity?,
            page: String?,
            adPosition: Int,
            iRewardVideo: IRewardVideo?,
            posId: Int,
            toast: String? = "观看完视频可获得奖励…"
        ): AdVideo {
            val adVideo = AdVideo()
            adVideo.mActivity = activity
            adVideo.mPage = page
            adVideo.mAdPosition = adPosition
            adVideo.iRewardVideo = iRewardVideo
            adVideo.mToast = toast
            adVideo.mPosId = posId
            return adVideo
        }
    }
}
