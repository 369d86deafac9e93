/*
 * Shows a template ad by making the container visible, letting the payload render into it, then
 * forwarding the payload's show and click events to the base-class callbacks; every other listener
 * event is ignored.
 */
package com.priroren.kxssp.helper.ad.type

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import listener.AdEventListener

import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataTTTemplate
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo

class TTemplateAd : IAdDelegate() {
    override fun renderAd(cAdData: CAdData<*>?, activity: Activity, viewGroup: ViewGroup?) {
        viewGroup?.let {
            viewGroup.visibility = View.VISIBLE
        }
        // A non-null argument of another CAdData subtype makes this cast throw ClassCastException;
        // null passes and skips everything below.
        val cAdDataTemplate = cAdData as CAdDataTTTemplate?
        cAdDataTemplate?.apply {
            // viewGroup may still be null here; it is passed on as is.
            renderTemplate(viewGroup)
        }
        cAdDataTemplate?.setAdEventListener(object : AdEventListener {
            override fun onAdShow() {
                invokeRenderImageCall()
            }

            override fun onAdClose() {
            }

            override fun onAdSkip() {
            }

            override fun timeOver() {
            }

            override fun onRenderFail() {

            }

            override fun onADStatusChanged() {

            }

            override fun onAdClick(button: View?) {
                invokeAdClickCall()
            }
        })
    }

    override fun renderVideo(
        cAdVideoData: CAdVideoData<*>?,
        activity: Activity,
        iRewardVideo: IRewardVideo?
    ) {
    }
}
