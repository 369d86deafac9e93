/*
 * Fills a caller-supplied ad layout from a native ad payload: title and description text, a logo
 * chosen by ad type, a Glide-loaded image, and a click registration covering the whole container.
 * The base-class render callback fires only once the image bitmap has been set.
 */
package com.priroren.kxssp.helper.ad.type

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataTTAdNative
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.mivono.base.glide.GlideApp
import com.mivono.widget.radius.RadiusTextView
import com.priroren.kxssp.R
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo

class TTNativeAd : IAdDelegate(){

    override fun renderAd(cAdData: CAdData<*>?, activity: Activity, vRoot: ViewGroup?) {
        // Null or any other CAdData subtype returns before vRoot is touched, so the container
        // keeps its previous visibility.
        if(cAdData !is CAdDataTTAdNative) return
        val ttAdNative: CAdDataTTAdNative = cAdData

        vRoot?.let {
            vRoot.visibility = View.VISIBLE
            // These lookups may return null; a missing title, desc, image or ad_logo view is
            // skipped below.
            val title = vRoot.findViewById<TextView>(R.id.title)
            val desc = vRoot.findViewById<TextView>(R.id.desc)
            val image = vRoot.findViewById<ImageView>(R.id.image)
            val adLogo = vRoot.findViewById<ImageView>(R.id.ad_logo)
            val lookVideo: RadiusTextView = vRoot.findViewById(R.id.look)!!
            desc?.let {
                it.text = ttAdNative.desc
            }
            title?.let {
                it.text = ttAdNative.title
            }
            // Only 1002 and 1011 set a drawable; any other value leaves ad_logo unchanged.
            when(cAdData.adType){
                1002 -> {
                    adLogo?.setImageResource(R.drawable.tt_logo)
                }
                1011 -> {
                    adLogo?.setImageResource(R.drawable.ic_ad_logo_gdt)
                }
                else -> {}
            }
            image?.let {
                // Loads asynchronously under the activity's lifecycle; onLoadFailed is not
                // overridden, so a failed load never calls invokeRenderImageCall.
                GlideApp.with(activity).asBitmap().load(ttAdNative.imageUrl).into(object :
                    SimpleTarget<Bitmap>(){
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        image.setImageBitmap(resource)
                        invokeRenderImageCall()
                    }
                })
            }
            // Holds only vRoot and is passed for both list arguments, so the whole container is
            // the single registered view.
            val clickViews = mutableListOf<View>()
            clickViews.add(vRoot)
            lookVideo.visibility = View.VISIBLE
            ttAdNative.registerClickView(
                activity,
                vRoot,
                clickViews,
                clickViews,
            )
        }
    }

    override fun renderVideo(
        cAdVideoData: CAdVideoData<*>?,
        activity: Activity,
        iRewardVideo: IRewardVideo?
    ) {

    }
}
