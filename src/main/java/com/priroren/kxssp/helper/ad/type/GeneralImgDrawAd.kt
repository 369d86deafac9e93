/*
 * Shows the container, lets the ad data draw itself into it after the base renderAd, and then
 * calls invokeRenderImageCall even when cAdData is null.
 */
package com.priroren.kxssp.helper.ad.type

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.meltezo.adsdkgroup.model.CAdData

class GeneralImgDrawAd : IAdDelegate() {
    override fun renderAd(cAdData: CAdData<*>?, activity: Activity, viewGroup: ViewGroup?) {
        super.renderAd(cAdData, activity, viewGroup)
        viewGroup?.visibility =View.VISIBLE
        cAdData?.apply {
            renderDraw(viewGroup)
        }
        invokeRenderImageCall()
    }
}
