/*
 * Renders a native ad into a layout under a parent view: title, description, a logo chosen from a
 * four-digit prefix of the ad type, a rating and an app icon on the SDK paths, and an action icon.
 * renderAd stores each looked-up view in a field so that renderGdtNative and renderTTNative, which
 * it calls when materialType is 10001, can fill those views. The fields therefore have to be set
 * by renderAd before either helper runs. Other material types load imageUrl through Glide and fire
 * the inherited render callback once the bitmap is set. onDestroy cancels the pulse animator and
 * drops the ad data.
 */
package com.priroren.kxssp.helper.ad.type

import android.animation.Animator
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataGdtNative
import com.meltezo.adsdkgroup.model.CAdDataTTAdNative
import com.mivono.base.glide.GlideApp
import com.mivono.extension.view.GlideToImage
import com.mivono.extension.view.dpToPx
import com.priroren.kxssp.R
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import animation.AnimatorHelper
import logger.AdLogger

class GeneralImgNativeAd2 : IAdDelegate() {

    private var animator: Animator? = null
    private var adData: CAdData<*>? = null

    private var gdtMediaView: MediaView? = null
    /**
     * Passed to bindMediaView in renderGdtNative; the first six callbacks only log the event name.
     */
    private val gdtVideoListener: NativeADMediaListener = object : NativeADMediaListener {
        override fun onVideoStart() {
            AdLogger.log("onVideoStart")
        }

        override fun onVideoReady() {
            AdLogger.log("onVideoReady")
        }

        override fun onVideoLoading() {
            AdLogger.log("onVideoLoading")
        }

        override fun onVideoLoaded(videoDuration: Int) {
            AdLogger.log("onVideoLoaded")
        }

        override fun onVideoInit() {
            AdLogger.log("onVideoInit")
        }

        override fun onVideoError(error: AdError?) {
            AdLogger.log("onVideoError")
        }

        override fun onVideoStop() {
        }

        override fun onVideoClicked() {
        }

        override fun onVideoResume() {
        }

        override fun onVideoPause() {
        }

        override fun onVideoCompleted() {
        }
    }
    /**
     * These view fields are reassigned from the current parent on each renderAd call and read by
     * the two render helpers; any id missing from the layout leaves its field null.
     */
    private var ivImage: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null
    private var ivLogo: ImageView? = null
    private var ratingBar: RatingBar? = null
    private var ivAction: ImageView? = null
    private var ivAppIcon: ImageView? = null
    private var container: RelativeLayout? = null


    override fun renderAd(cAdData: CAdData<*>?, activity: Activity, parent: ViewGroup?) {
        super.renderAd(cAdData, activity, parent)
        // With no parent the method returns before any field is assigned, so the views from an
        // earlier call stay in place.
        parent ?: return
        adData = cAdData

        parent.visibility = View.VISIBLE
        container = parent.findViewById<RelativeLayout>(R.id.ad_container)
        tvTitle = parent.findViewById<TextView>(R.id.tv_title)
        tvDesc = parent.findViewById<TextView>(R.id.tv_desc)
        ivImage = parent.findViewById(R.id.iv_image)
        ivAppIcon = parent.findViewById(R.id.iv_app_icon)
        ivLogo = parent.findViewById(R.id.iv_logo)
        ratingBar = parent.findViewById(R.id.rating_bar)
        gdtMediaView = parent.findViewById(R.id.gdt_mediaView)

        ivAction = parent.findViewById(R.id.iv_action)
        // The pulse starts before cAdData is checked, so it runs even without ad data.
        ivAction?.let { animator = AnimatorHelper.startPulse(it) }


        cAdData?.run {
            tvDesc?.text = desc
            tvTitle?.text = title

            // position starts as the full adType and is replaced by its leading four digits when
            // possible.
            var position = adType

            // reduce the ad type to its first four digits
            try {
                // For example, adType 10020117 becomes 1002. A value shorter than four characters
                // makes substring throw and keeps the original value, which then falls to the else
                // branches.
                position = position.toString().substring(0, 4).toInt()

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Only the prefixes 1002, 1011 and 1021 show a logo, each using its "2" drawable; any
            // other value hides the logo.
            when (position) {
                1002 -> {
                    ivLogo?.visibility = View.VISIBLE
                    ivLogo?.setImageResource(R.drawable.tt_logo2)
                }
                1011 -> {
                    ivLogo?.visibility = View.VISIBLE
                    ivLogo?.setImageResource(R.drawable.gdt_logo2)
                }
                1021 -> {
                    ivLogo?.setImageResource(R.drawable.oppo_logo2)
                    ivLogo?.visibility = View.VISIBLE
                }
                else -> ivLogo?.visibility = View.GONE
            }

            // Other prefixes on this path show no media at all, and the render callback is not
            // invoked for any material type 10001 ad.
            if (materialType == 10001) {
                when (position) {
                    1011 -> renderGdtNative(cAdData, activity, parent)
                    1002 -> renderTTNative(cAdData)
                    else -> {

                    }
                }

            } else {
                // Hides a media view left from an earlier render so the bitmap is what shows.
                if (gdtMediaView != null) {
                    gdtMediaView?.visibility = View.GONE
                }
                GlideApp.with(activity)
                    .asBitmap()
                    .load(imageUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The render callback fires only after a successful load, because
                            // onResourceReady is the only override.
                            ivImage?.setImageBitmap(resource)
                            invokeRenderImageCall()
                        }
                    })
            }

            // DOWNLOAD shows down_blue2; every other interaction type shows to_ba4.
            when (cAdData.interactionType) {
                CAdData.InteractionType.DOWNLOAD -> {
                    ivAction?.setImageResource(R.drawable.down_blue2)

                }
                else -> {
                    ivAction?.setImageResource(R.drawable.to_ba4)
                }
            }
        }
    }

    private fun renderGdtNative(cAdData: CAdData<*>, activity: Activity, parent: ViewGroup) {
        // Without a media view this path fills nothing, including the rating and the app icon.
        gdtMediaView ?: return
        (cAdData as? CAdDataGdtNative)?.run {
            (adEntity as? NativeUnifiedADData)?.run {

                val list = ArrayList<View?>().also {
                    it.add(ivLogo)
                    it.add(ivImage)
                    it.add(gdtMediaView)
                    it.add(ivAppIcon)
                }
                val list2 = ArrayList<View?>().also {
                    it.add(container)
                }
                // appScore is converted to Float for the RatingBar, and the app icon is loaded
                // with a corner radius of 12.
                ratingBar?.rating = appScore.toFloat()
                ivAppIcon?.GlideToImage(iconUrl, radius = 12)
                gdtMediaView?.visibility = View.VISIBLE
                // Called on the NativeUnifiedADData receiver, with a video option that autoplays
                // muted.
                bindMediaView(
                    gdtMediaView,
                    VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build(),
                    gdtVideoListener
                )
            }
        }
    }

    private fun renderTTNative(cAdData: CAdData<*>) {
        (cAdData as? CAdDataTTAdNative)?.run {
            (adEntity as? TTNativeAd)?.run {
                // Fixed 356 by 234 dp size with a 12 dp top margin, centred horizontally; each
                // dpToPx result is truncated to Int.
                val lp = RelativeLayout.LayoutParams(356.dpToPx().toInt(), 234.dpToPx().toInt())
                lp.topMargin = 12.dpToPx().toInt()
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
                // Index 1 makes this the second child of ad_container, which must already have at
                // least one child or addView throws.
                container?.addView(adView, 1, lp)
                ratingBar?.rating = appScore.toFloat()
                // The icon URL comes from the TTNativeAd icon object and is drawn with corner
                // radius 12.
                ivAppIcon?.GlideToImage(icon.imageUrl, radius = 12)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the pulse started in renderAd.
        AnimatorHelper.cancelAll(animator)
        adData = null
    }


}
