/*
 * Renders a template ad into the given container: it shows the container, asks the ad data to
 * render its template there, and passes the show and click events to the base delegate's
 * callbacks.
 */
package com.priroren.kxssp.helper.ad.type

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import listener.AdEventListener
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataGdtTemplate

class GDTemplateAd : IAdDelegate() {
    override fun renderAd(cAdData: CAdData<*>?, activity: Activity, viewGroup: ViewGroup?) {
        viewGroup?.visibility =View.VISIBLE
        // A null or non-template cAdData makes this cast throw.
        val autoAd = cAdData as CAdDataGdtTemplate
        autoAd.renderTemplate(viewGroup)
        autoAd.setAdEventListener(object : AdEventListener{
            override fun onADStatusChanged() {

            }

            override fun onAdClose() {
            }

            override fun onRenderFail() {
            }

            // The render callback fires when the ad is shown, not right after renderTemplate
            // returns.
            override fun onAdShow() {
                invokeRenderImageCall()
            }

            override fun onAdClick(p0: View?) {
                invokeAdClickCall()
            }

            override fun onAdSkip() {
            }

            override fun timeOver() {
            }
        })

    }


}
