/*
 * Fills a native ad layout inside vRoot from a CAdDataGdtNative: it sets the title and
 * description, loads the icon with Glide, registers the info container for clicks, and for video
 * material binds a muted autoplay MediaView. The base delegate's render callback fires only once
 * Glide delivers the icon bitmap. The listener field receives video events from the MediaView
 * binding and ignores each one.
 */
package com.priroren.kxssp.helper.ad.type

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataGdtNative
import com.mivono.base.glide.GlideApp
import com.mivono.widget.radius.RadiusTextView
import com.priroren.kxssp.R
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

class GdtNativeAd : IAdDelegate() {
    override fun renderAd(cAdData: CAdData<*>?, activity: Activity, vRoot: ViewGroup?) {
        // Other data types, and null, leave the view untouched.
        if (cAdData !is CAdDataGdtNative) return
        vRoot?.apply {
            visibility = View.VISIBLE
            // The container, media view and look text are required: a layout without these ids
            // fails here with a NullPointerException.
            val adContainer: NativeAdContainer = findViewById(R.id.gdt_ad_container)!!
            val mInfoContainer = findViewById<View>(R.id.ad_container) as RelativeLayout?
            val mMediaView: MediaView = findViewById(R.id.gdt_mediaView)!!
            val gdtAdTitle = findViewById<View>(R.id.gdt_ad_title) as TextView?
            val gdtAdDesc = findViewById<View>(R.id.gdt_ad_desc) as TextView?
            val gdtImageView = findViewById<View>(R.id.gdt_ad_icon) as ImageView?
            val gdtCloseImageView = findViewById<View>(R.id.gdt_ad_close) as ImageView?
            val mLookText: RadiusTextView = findViewById(R.id.look)!!
            gdtAdTitle?.text = cAdData.title
            gdtAdDesc?.text = cAdData.desc
            // Stays null for video material, so the bitmap load below gets a URL only for image
            // material.
            var url: String? = null

            // 10001: video material
            val materialType = cAdData.materialType
            // For video material the icon is loaded straight from imageUrl, which needs
            // gdt_ad_icon to exist.
            if (materialType == 10001) {
                GlideApp.with(activity)
                    .load(cAdData.imageUrl)
                    .into(gdtImageView!!)
            }else{
                url = cAdData.imageUrl
            }
            if (gdtImageView != null) {
                // Only this bitmap target calls invokeRenderImageCall, and only after it has set
                // the image.
                GlideApp.with(activity)
                    .asBitmap()
                    .load(url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            gdtImageView.setImageBitmap(resource)
                            invokeRenderImageCall()
                        }
                    })
            }
            gdtCloseImageView?.setImageResource(R.mipmap.img_close)
            mLookText.visibility = View.VISIBLE
            // The same list is passed as both click view arguments; it holds only the info
            // container, which may be null.
            val clickViews = mutableListOf<View?>()
            clickViews.add(mInfoContainer)
            cAdData.registerClickView(
                activity,
                adContainer,
                clickViews,
                clickViews
            )
            // For image material the media view keeps its layout visibility; only video material
            // shows and binds it.
            if (materialType == 10001) {
                mMediaView.visibility = View.VISIBLE
                cAdData.adEntity.bindMediaView(
                    mMediaView, VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(1)
                        .build(),
                    listener
                )
            }
        }
    }

    /**
     * Every callback is empty, so video events have no effect here.
     */
    private val listener = object : NativeADMediaListener {
        override fun onVideoInit() {
        }

        override fun onVideoError(p0: AdError?) {
        }

        override fun onVideoPause() {
        }

        override fun onVideoStart() {
        }

        override fun onVideoResume() {
        }

        override fun onVideoLoading() {
        }

        override fun onVideoLoaded(p0: Int) {
        }

        override fun onVideoReady() {
        }

        override fun onVideoClicked() {
        }

        override fun onVideoCompleted() {
        }

        override fun onVideoStop() {
        }

    }
}
