/*
 * Shows a template ad: it fires the render callback at once, makes the parent visible and lets the
 * ad data draw its own template into the parent.
 */
package com.priroren.kxssp.helper.ad.type

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.meltezo.adsdkgroup.model.CAdData

class GeneralImgTempAd : IAdDelegate() {

    override fun renderAd(cAdData: CAdData<*>?, activity: Activity, parent: ViewGroup?) {
        super.renderAd(cAdData, activity, parent)
        invokeRenderImageCall()

        parent?.visibility = View.VISIBLE

        cAdData?.renderTemplate(parent)
    }

}
