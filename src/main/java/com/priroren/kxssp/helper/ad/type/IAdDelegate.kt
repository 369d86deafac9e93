/*
 * Base for the ad renderers. It holds two optional callbacks set through chaining setters, gives
 * renderAd and onDestroy empty defaults, and supplies a shared reward-video flow that reports
 * completion to an IRewardVideo only when a reward fired before the close.
 */
package com.priroren.kxssp.helper.ad.type

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import listener.RewardVideoListener
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.mivono.base.call.Call
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo

abstract class IAdDelegate {

    /**
     * Run by invokeAdClickCall; it stays null until setAdClickCallback is called, and until then
     * invoking does nothing.
     */
    private var adClickCallback: Call? = null
    /**
     * Run by invokeRenderImageCall, which subclasses call once their image or template is in
     * place.
     */
    private var renderImageCall: Call? = null

    fun invokeAdClickCall() {
        adClickCallback?.run {
            if (adClickCallback != null) {
                adClickCallback!!.call()
            }
        }
    }

    fun invokeRenderImageCall() {
        renderImageCall?.run {
            if (renderImageCall != null) {
                renderImageCall!!.call()
            }
        }
    }

    open fun renderAd(cAdData: CAdData<*>?, activity: Activity, parent: ViewGroup?) {

    }
    /**
     * Shows the ad first, then attaches the listener. The only event forwarded is close: mListener
     * gets ecpm via toInt(), once onReward has fired.
     */
    open fun renderVideo(cAdData: CAdVideoData<*>?, activity: Activity, mListener: IRewardVideo?) {

        // Captured by the listener below: onReward sets it and onAdClose reads it, so a close with
        // no earlier reward reports nothing.
        var rewarded = false
        cAdData?.showAd(activity)
        cAdData?.setRewardAdListener(object : RewardVideoListener{
            override fun onVideoComplete() {

            }

            override fun onAdShow() {}

            override fun onAdClose() {
                if (rewarded) mListener?.videoComplete(cAdData.ecpm.toInt())
            }

            override fun onAdClick(view: View?) {

            }

            fun onExtraReward() {
            }

            override fun onReward() {
                rewarded = true
            }

            override fun onInstalled() {

            }

            override fun onDownLoading(
                downloaded: Long,
                total: Long
            ) {}

            override fun onDownloadFinished() {

            }

            override fun onDownloadStart() {

            }

            override fun onSkipped() {

            }

        })

    }

    open fun onDestroy() {}

    /**
     * Returns this so both setters can be chained on a new delegate.
     */
    fun setAdClickCallback(adClickCallback: Call?): IAdDelegate {
        this.adClickCallback = adClickCallback
        return this
    }

    fun setRenderImageCallback(renderImageCall: Call?): IAdDelegate {
        this.renderImageCall = renderImageCall
        return this
    }

}
