/*
 * Loads a splash ad for one slot and renders it into the given container. `with` stores the
 * activity, page, position, slot and an ISplashEvent, the setters attach result callbacks, and
 * `load` hands everything to SdkAdLoader.loadSplash. On success the ad is stored and successCall
 * runs. A SplashAdListener is then attached that turns a click into ISplashEvent.click and a skip,
 * time-over or error into dismiss, and the ad is rendered last. On failure the error goes to Bugly
 * under the "splash" label before errorCall runs.
 */
package com.priroren.kxssp.helper.ad.base

import android.app.Activity
import android.view.ViewGroup
import listener.AdLoadListener
import listener.SplashAdListener
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import com.mivono.base.call.DCall
import com.priroren.kxssp.helper.ad.interfaces.ISplashEvent
import com.tencent.bugly.crashreport.CrashReport
import logger.AdLogger
import report.CatchedException

class AdSplash {

    private var activity: Activity? = null
    private var page: String? = null
    private var adPosition: Int = 0
    private var viewGroup: ViewGroup? = null
    private var posId: Int = 0

    private var successCall: DCall<CAdSplashData<*>>? = null
    private var errorCall: DCall<String>? = null

    private var iSplashEvent: ISplashEvent? = null

    private var cadData: CAdSplashData<*>? = null

    companion object {

        fun with(
            activity: Activity,
            page: String?,
            adPosition: Int,
            viewGroup: ViewGroup?,
            posId: Int,
            iSplashEvent: ISplashEvent?
        ): AdSplash {
            return AdSplash().apply {
                this.activity = activity
                this.page = page
                this.adPosition = adPosition
                this.viewGroup = viewGroup
                this.posId = posId
                this.iSplashEvent = iSplashEvent
            }
        }
    }

    fun successCall(successCall: DCall<CAdSplashData<*>>?): AdSplash = apply {
        this.successCall = successCall
    }

    fun errorCall(errorCall: DCall<String>?): AdSplash = apply {
        this.errorCall = errorCall
    }

    /**
     * Unlike AdImage.load there is no market-review check, and callbacks are invoked directly in
     * the loader's callback rather than posted to the UI thread.
     */
    fun load(): AdSplash {

        SdkAdLoader.loadSplash(
            activity,
            posId,
            false,
            page,
            adPosition,
            object : AdLoadListener<CAdSplashData<*>> {
                override fun onAdLoad(adData: CAdSplashData<*>) {
                    cadData = adData
                    // successCall runs before the splash listener is attached and before
                    // renderSplash.
                    successCall?.let { it.back(adData) }

                    // The listener is set before renderSplash, so any event raised once rendering
                    // starts is already routed.
                    adData.setSplashAdListener(object : SplashAdListener {
                        override fun onAdShow() {

                        }

                        override fun onAdClicked() {
                            iSplashEvent?.click()
                        }

                        // Skip, time-over and error all end in dismiss, so ISplashEvent sees one
                        // exit path; onAdShow does nothing.
                        override fun onAdSkip() {
                            AdLogger.log("AdSplash.onAdSkip")
                            iSplashEvent?.dismiss()
                        }

                        override fun onAdTimeOver() {
                            AdLogger.log("AdSplash.onAdTimeOver")
                            iSplashEvent?.dismiss()
                        }

                        override fun onError(msg: String?) {
                            AdLogger.log("AdSplash.onError")
                            iSplashEvent?.dismiss()
                        }
                    })

                    // With a null container the ad is stored and successCall runs, but nothing is
                    // rendered.
                    viewGroup?.let { adData.renderSplash(activity, it) }
                }

                override fun onAdFail(error: String) {
                    AdLogger.log("AdSplash.onAdFail")
                    // Reported with code 1001, like AdImage's failures, before errorCall runs.
                    CrashReport.postCatchedException(CatchedException("splash", 1001, error))
                    errorCall?.back(error)
                }
            })

        return this
    }
}
