/*
 * Wraps one insert-style ad request for a single slot. `with` stores the activity, page, slot id,
 * size and container, and the fluent setters attach callbacks. `load` asks SdkAdLoader for an ad.
 * On success the ad is kept in mCadData, the success callback is posted to the UI thread, and
 * renderAd either draws the ad into viewGroup through an IAdDelegate or shows it full screen, then
 * wires event, download and dislike listeners. On failure the slot is classified against the
 * remote ad config and reported to Bugly before errorCall runs. destroy releases both the delegate
 * and the ad.
 */
package com.priroren.kxssp.helper.ad.base

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import listener.AdEventListener
import listener.AdLoadListener
import listener.DislikeListener
import listener.DownloadListener
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import com.mivono.base.call.Call
import com.mivono.base.call.DCall
import com.mivono.extension.view.dpToPxInt
import com.mivono.utils.ThreadUtils
import com.priroren.kxssp.application.App
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.AdHelper
import com.priroren.kxssp.helper.ad.AdManager
import com.priroren.kxssp.helper.ad.type.IAdDelegate
import com.priroren.kxssp.R
import com.tencent.bugly.crashreport.CrashReport
import report.CatchedException

class AdImage {

    private var activity: Activity? = null
    private var page: String? = null
    private var adPosition: Int = 0
    private var viewGroup: ViewGroup? = null
    private var posId: Int = 0
    private var width: Int = 0
    private var height: Int = 0

    private var successCall: DCall<CAdData<*>>? = null
    private var errorCall: DCall<String>? = null
    private var closeCall: Call? = null
    private var dislikeListener: DislikeListener? = null

    /**
     * Set on every successful load before the destroyed-activity check, so resume and destroy
     * still reach an ad that arrived after its activity closed.
     */
    var mCadData: CAdData<*>? = null

    /**
     * Copied from load's argument and passed to AdManager.getDelegate in render, so it takes
     * effect only for ads loaded after it is set.
     */
    private var native2: Boolean = false

    /**
     * Created only in render, so it stays null for renderType 4 or when no delegate is returned,
     * and destroy then skips it.
     */
    private var adDelegate: IAdDelegate? = null

    companion object {

        private const val TAG = "AdImage"

        /**
         * Only stores the arguments; nothing is requested until load is called.
         */
        fun with(
            activity: Activity?,
            page: String?,
            adPosition: Int,
            viewGroup: ViewGroup?,
            posId: Int,
            width: Int,
            height: Int
        ): AdImage {
            return AdImage().apply {
                this.activity = activity
                this.page = page
                this.adPosition = adPosition
                this.viewGroup = viewGroup
                this.posId = posId
                this.width = width
                this.height = height
            }
        }
    }

    /**
     * Each setter only stores its value and returns this; the loader listener reads these fields
     * when it fires, so callbacks must be set before the SDK answers.
     */
    fun successCall(successCall: DCall<CAdData<*>>?): AdImage = apply {
        this.successCall = successCall
    }

    fun errorCall(errorCall: DCall<String>?): AdImage = apply {
        this.errorCall = errorCall
    }

    fun onClose(call: Call?): AdImage = apply {
        this.closeCall = call
    }

    fun dislikeListener(dislikeListener: DislikeListener?): AdImage = apply {
        this.dislikeListener = dislikeListener
    }

    /**
     * JvmOverloads gives Java callers a no-argument load() that passes false.
     */
    @JvmOverloads
    fun load(mNative2: Boolean = false): AdImage {

        // While a market review is pending no request is made and neither successCall nor
        // errorCall ever fires.
        if (GlobalInstance.instance.isMarketReviewPending()) {
            return this
        }

        native2 = mNative2

        SdkAdLoader.loadInsertAd(
            activity,
            BaseAdRequestConfig.Builder()
                .setRequestPosId(posId)
                .setGoldPostion(false)
                .setAdPage(page)
                .setAdWidth(width)
                .setAdHeight(height)
                .setPosition(adPosition)
                .setParentView(viewGroup)
                .build(),
            object : AdLoadListener<CAdData<*>> {
                override fun onAdLoad(adData: CAdData<*>) {
                    mCadData = adData

                    // With a destroyed activity the ad is still kept in mCadData, but neither the
                    // success callback nor rendering runs.
                    if (activity != null && activity!!.isDestroyed) {
                        return
                    }

                    // successCall is posted to the UI thread while renderAd runs directly in this
                    // callback, so the success callback may run after rendering has started.
                    if (successCall != null) {
                        ThreadUtils.runOnUiThread {
                            successCall?.back(adData)
                        }
                    }

                    renderAd(adData)
                }

                override fun onAdFail(throwable: String) {
                    Log.e("AdImage", "===onFail")
                    val config = GlobalInstance.instance.commonConfig
                    // Maps posId to a label: staticImage or fixedImage gives "static", else
                    // insert, else banner; with no config every comparison with null is false and
                    // the label stays "unknow". If posId equals both insert and banner, "insert"
                    // wins because it is checked first.
                    var position = "unknow"
                    val staticPos = config?.adConf()?.staticImage == posId
                    val fixedPos = config?.adConf()?.fixedImage == posId

                    if (staticPos || fixedPos) {
                        position = "static"
                    } else if (config?.adConf()?.insert == posId) {
                        position = "insert"
                    } else if (config?.adConf()?.banner == posId) {
                        position = "banner"
                    }

                    // Reported with code 1001 and the SDK's message before errorCall is posted.
                    val fail = CatchedException(position, 1001, throwable)

                    CrashReport.postCatchedException(fail)

                    if (null != errorCall) {
                        ThreadUtils.runOnUiThread {
                            errorCall?.back(throwable)
                        }
                    }
                }
            })

        return this
    }

    /**
     * Does nothing before an ad has loaded, because mCadData is still null.
     */
    fun resume() {
        mCadData?.resume()
    }

    fun destroy() {
        // The delegate is torn down before the ad data; the close button in renderAd also calls
        // this.
        adDelegate?.onDestroy()
        mCadData?.destroy()
    }

    /**
     * Shows a loaded ad full screen only for the configured insert slot and only when
     * App.instance.state is 1. On a MainActivity that is not resumed, or while AdVideo.onVideo is
     * set, a call with fromDelay false hands this object to AdHelper.pushInsertCache and a call
     * with fromDelay true is dropped. On other activities nothing is cached, and the ad is skipped
     * during video.
     */
    fun renderInsert(fromDelay: Boolean, cAdData: CAdData<*>?) {
        val config = GlobalInstance.instance.commonConfig
        val pass = config?.adConf()?.insert == posId
        if (!pass) return

        cAdData ?: return

        if (App.instance.state != 1) return

        if (activity is MainActivity) {
            if ((activity as MainActivity).isResumed() && !AdVideo.onVideo) {
                cAdData.renderScreen(activity)
            } else if (!fromDelay) {
                AdHelper.pushInsertCache(this)
            }
        } else {
            if (!AdVideo.onVideo) {
                cAdData.renderScreen(activity)
            }
        }
    }

    private fun renderAd(adData: CAdData<*>) {

        // Without a container nothing is rendered and no listeners are attached, though the ad
        // stays in mCadData.
        if (viewGroup == null) {
            return
        }
        var needClickViews: MutableList<View?>? = ArrayList()

        val adLayout = viewGroup?.findViewById<View?>(R.id.ad_container)
        val btnClose = viewGroup?.findViewById<View?>(R.id.btn_close)

        // The close button destroys the ad before notifying closeCall.
        btnClose?.setOnClickListener {
            destroy()
            closeCall?.call()
        }

        needClickViews?.add(adLayout)

        // renderType 1, 2 and 3 go through a delegate into viewGroup. Type 4 is shown full screen
        // under the same state and resumed rules as renderInsert, but without caching. Any other
        // value renders nothing, yet clicks and listeners are still registered below.
        when (adData.renderType) {
            2,
            3,
            1 -> {
                render(adData)
            }

            4 -> {
                if (App.instance.state == 1) {
                    val ac = activity
                    if (ac is MainActivity) {
                        if (ac.isResumed()) {
                            adData.renderScreen(ac)
                        }
                    } else {
                        adData.renderScreen(ac)
                    }
                }
            }
        }

        adData.registerClickView(activity, viewGroup, needClickViews, needClickViews)

        // 广告事件监听
        adData.setAdEventListener(object : AdEventListener {
            override fun onAdShow() {
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告曝光" + System.currentTimeMillis())
            }

            override fun onAdClick(event: View?) {
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告点击")
            }

            fun onAdCreativeClick() {
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告点击")
            }

            fun onApiClose() {
            }

            // An SDK-side close reaches the same closeCall as the close button but does not call
            // destroy here.
            override fun onAdClose() {
                closeCall?.call()
            }

            override fun timeOver() {
            }

            override fun onRenderFail() {
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告渲染失败")

            }

            override fun onADStatusChanged() {
            }

            override fun onAdSkip() {
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告跳过")
            }

            fun onAdTick(millisUntilFinished: Long) {
            }
        })

        // 下载事件监听
        adData.setDownLoadListener(object : DownloadListener {
            override fun onIdle() {
            }

            override fun onDownLoadStart(downloadUrl: String, appName: String) {
                Log.d("adSdkDemo", "adSdkDemo **** download: 开始下载")
            }

            override fun onDownloadPaused() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 下载暂停")
            }

            override fun onDownloading(totalBytes: Long, currBytes: Long) {

            }

            override fun onDownloadFinished() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 下载完成")
            }

            override fun onDownloadFailed() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 下载失败")
            }

            override fun onInstalled() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 安装完成")

            }
        })

        // Dislike事件监听
        adData.setDislikeListener(object : DislikeListener {
            override fun onSelected(position: Int, value: String?) {
                Log.d("adSdkDemo", "adSdkDemo **** dislike: $value")

                // A dislike hides the whole container before forwarding the choice to the caller's
                // dislikeListener.
                viewGroup?.visibility = View.GONE

                dislikeListener?.onSelected(position, value)
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Returns quietly without an activity or ad; a NullPointerException during delegate setup or
     * rendering is printed instead of thrown.
     */
    private fun render(adData: CAdData<*>?) {
        try {
            val ac = activity ?: return
            adData ?: return
            val type = adData.renderType
            // getDelegate may return null, leaving adDelegate null so nothing is drawn.
            adDelegate =
                AdManager.getDelegate(type, native2)?.setRenderImageCallback {
                    val config = GlobalInstance.instance.commonConfig
                    // static and fixed image slots get a white background instead of padding
                    val pass = (config?.adConf()?.staticImage == posId)
                            || (config?.adConf()?.fixedImage == posId)
                    if (pass) {
                        // Only these two adType values turn white; other ad types in a static or
                        // fixed slot keep their background and still get no padding.
                        if (adData.adType == 1007 || adData.adType == 1014) {
                            viewGroup?.setBackgroundColor(Color.WHITE)
                        }
                    } else {
                        val padding = dpToPxInt(10).toInt()
                        viewGroup?.setPadding(padding, padding, padding, padding)
                    }
                }?.setAdClickCallback {

                }
            adDelegate?.renderAd(adData, ac, viewGroup)
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
    }
}
