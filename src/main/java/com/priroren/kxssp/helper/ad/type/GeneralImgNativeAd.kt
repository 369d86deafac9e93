/*
 * Fills a native ad layout under a parent view from one CAdData item: title and description, a
 * logo chosen from a four-digit prefix of the ad type, a media area and an action icon. renderAd
 * does the whole job in one pass and looks up each child view by id on every call. The class keeps
 * the pulse animator, the ad data and the media view between calls. When materialType is 10001 the
 * ad SDK object supplies the media; otherwise Glide loads the image URL, and the inherited render
 * callback fires once the bitmap is set. onDestroy cancels the animator and drops the stored ad
 * data.
 */
package com.priroren.kxssp.helper.ad.type

import android.animation.Animator
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataGdtNative
import com.meltezo.adsdkgroup.model.CAdDataTTAdNative
import com.mivono.base.glide.GlideApp
import com.mivono.widget.radius.RadiusImageView
import com.mivono.widget.radius.RadiusRelativeLayout
import com.mivono.widget.radius.RadiusTextView
import com.priroren.kxssp.R
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.comm.util.AdError
import animation.AnimatorHelper
import logger.AdLogger

class GeneralImgNativeAd : IAdDelegate() {

    /**
     * Pulse animation started on the action icon in renderAd; kept so onDestroy can cancel it.
     */
    private var animator: Animator? = null
    private var adData: CAdData<*>? = null

    /**
     * Looked up again on every renderAd call; stays null if the layout has no gdt_mediaView, and
     * then no media is bound on the 1011 path.
     */
    private var gdtMediaView: MediaView? = null
    /**
     * Passed to bindMediaView on the 1011 path; the first six callbacks only write the event name
     * to AdLogger.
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

    override fun renderAd(cAdData: CAdData<*>?, activity: Activity, parent: ViewGroup?) {
        super.renderAd(cAdData, activity, parent)
        // With no parent view nothing is shown or stored, so adData keeps its previous value.
        parent ?: return
        adData = cAdData

        // Any lookup below returns null when the layout lacks that id, which is why every later
        // use goes through a safe call.
        parent.visibility = View.VISIBLE
        val adContainer = parent.findViewById<RelativeLayout>(R.id.ad_container)
        val ivImageContainer =
            parent.findViewById<RadiusRelativeLayout>(R.id.iv_image_container)
        val tvTitle = parent.findViewById<TextView>(R.id.ad_title)
        val tvDesc = parent.findViewById<TextView>(R.id.ad_desc)

        val ivImage =
            parent.findViewById<RadiusImageView>(R.id.ad_image)
        val ivLogo = parent.findViewById<ImageView>(R.id.ad_icon)
        gdtMediaView = parent.findViewById(R.id.gdt_mediaView)

        val tvAction = parent.findViewById<RadiusTextView>(R.id.tv_action)
        val ivAction = parent.findViewById<ImageView>(R.id.ad_action)

        val clickViews = ArrayList<View?>()
        val clickContainers = ArrayList<View?>()

        clickViews.add(ivLogo)
        clickViews.add(ivImageContainer)
        clickContainers.add(adContainer)

        // The pulse starts before the ad data is checked, so it runs even when cAdData is null.
        animator = ivAction?.let { AnimatorHelper.startPulse(it) }

        cAdData?.run {
            tvDesc?.text = desc
            tvTitle?.text = title

            // position starts as the full adType and is replaced by its leading four digits when
            // possible.
            var position = adType

            // reduce the ad type to its first four digits
            try {
                // For example, adType 10110305 becomes "1011" and then 1011. A value with fewer
                // than four characters, such as 999, makes substring throw; the catch leaves
                // position at 999, and the branch below then hides the logo.
                position = position.toString().substring(0, 4).toInt()

            } catch (e: Exception) {
                e.printStackTrace()
            }

            ivLogo?.run {
                // Only the prefixes 1002, 1011 and 1021 show a logo; any other value hides it with
                // GONE.
                when (position) {
                    1002 -> {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.tt_logo)
                    }
                    1011 -> {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.gdt_logo)
                    }
                    1021 -> {
                        setImageResource(R.drawable.oppo_logo)
                        visibility = View.VISIBLE
                    }
                    else -> visibility = View.GONE
                }
            }

            ivImage?.run {
                // With materialType 10001 the image is not loaded from imageUrl. The SDK object
                // supplies the media instead, and the render callback is not invoked on this path.
                if (materialType == 10001) {
                    when (position) {
                        1011 -> {
                            if (gdtMediaView != null) {
                                // Because the cast is a safe cast, data of another type leaves the
                                // media view visible but unbound.
                                gdtMediaView?.visibility = View.VISIBLE
                                (cAdData as? CAdDataGdtNative)?.adEntity?.bindMediaView(
                                    gdtMediaView,
                                    VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build(),
                                    gdtVideoListener
                                )
                            }
                        }
                        // The SDK ad view is inserted only when the data is a CAdDataTTAdNative
                        // whose entity is a TTNativeAd and getAdView returns a view.
                        1002 -> {
                            (cAdData as? CAdDataTTAdNative)?.run {
                                (adEntity as? TTNativeAd)?.run {
                                    getAdView()?.run {
                                        val lp =
                                            RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            )
                                        lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                                        // Index 1 places the ad view as the second child, so the
                                        // container must already hold at least one child or
                                        // addView throws IndexOutOfBoundsException.
                                        ivImageContainer?.addView(this, 1, lp)
                                    }
                                }
                            }
                        }
                        else -> {

                        }
                    }

                } else {
                    if (gdtMediaView != null) {
                        // Hides any media view left from an earlier render so the loaded bitmap
                        // shows instead.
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
                                // The render callback fires only after the bitmap is set; only
                                // onResourceReady is overridden, so a failed load never triggers
                                // it.
                                ivImage.setImageBitmap(resource)
                                invokeRenderImageCall()
                            }
                        })
                }
            }

            ivAction?.run {
                // DOWNLOAD gets the down_blue icon; every other interaction type gets to_ba2.
                val interactionType = cAdData.interactionType

                when (interactionType) {
                    CAdData.InteractionType.DOWNLOAD -> {
                        setImageResource(R.drawable.down_blue)

                    }
                    else -> {
                        setImageResource(R.drawable.to_ba2)
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the pulse started in renderAd so it does not keep animating the action icon.
        AnimatorHelper.cancelAll(animator)
        adData = null
    }


}
