/*
 * Shows an overlay that offers a rewarded video, with a countdown and a remaining-chances label.
 * The countdown reads a timer LiveData supplied by the caller, and the overlay closes once the
 * timer drops below zero. The action button plays the video, and completion asks VideoYbViewModel
 * for the reward with action 2. The published reward goes to rewardListener, and the overlay
 * closes; the close button also closes it. Two animators, a pulse and a rotation, run while the
 * view exists. onDestroyView cancels both and refreshes the main activity's tabs.
 */
package com.priroren.kxssp.business.home

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import animation.AnimatorHelper
import com.mivono.base.ui.VMFragment
import com.mivono.utils.SpanUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.OverlayVideoYbBinding
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.base.AdVideo
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo
import java.util.concurrent.TimeUnit

/**
 * remaining is only displayed here; nothing in this class decrements it.
 */
class OverlayVideoYb @JvmOverloads constructor(
    private var remaining: Int = 20,
    private var timer: MutableLiveData<Long>? = null,
    private var rewardListener: MutableLiveData<AdReward>? = null
) : VMFragment<OverlayVideoYbBinding, VideoYbViewModel>() {

    private var actionAnimator: Animator? = null

    private var backgroundAnimator: Animator? = null

    override fun getLayoutId() = R.layout.overlay_video_yb

    override fun initViews() {

    }

    override fun getViewModelClass() = VideoYbViewModel::class.java

    override fun initView() {
        (requireActivity() as? MainActivity)?.playRedSound()

        // Example: 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, shown as "02:05". A
        // negative value closes the overlay.
        timer?.observe(this) { re ->
            if (re < 0) {
                onBackPressed2()
            }
            val minutes = TimeUnit.MILLISECONDS.toMinutes(re)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(re) % 60
            binding.tvCountdown.text = String.format("%02d:%02d后消失", minutes, seconds)
        }


        SpanUtils.with(binding.tvChance).apply {
            append("仅剩")
            append("$remaining")
            setForegroundColor(Color.parseColor("#FFEA5574"))
            append("次机会")
            setForegroundColor(Color.parseColor("#FF95745C"))
            create()
        }

        binding.ivAction.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

        // The animators are stored so onDestroyView can cancel them together.
        actionAnimator = AnimatorHelper.startPulse(binding.ivAction)
        backgroundAnimator = AnimatorHelper.startRotation(binding.ivLight)

        viewModel.reward.observe(this) {
            rewardListener?.value = it
            onBackPressed2()
        }
    }

    override fun onDestroyView() {
        AnimatorHelper.cancelAll(actionAnimator, backgroundAnimator)
        (requireActivity() as? MainActivity)?.refreshTabs()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // remaining is saved under "lave". The timer is saved only when it currently holds a
        // value.
        outState.putInt("lave", remaining)
        timer?.value?.let { outState.putLong("timer", it) }
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        remaining = bundle.getInt("lave", 0)
        // Writes the saved milliseconds back into the caller's timer LiveData, if one was passed;
        // a missing key gives 0.
        timer?.value = bundle.getLong("timer", 0L)
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            // action button
            R.id.iv_action -> {
                showRewardAd()
            }
            // close button
            R.id.iv_close -> onBackPressed2()
        }
    }

    private fun showRewardAd() {
        // The same early return as in other overlays: no new video while AdVideo.onVideo is set or
        // when no reward video id is configured.
        if (AdVideo.onVideo) return
        GlobalInstance.commonConfig?.adConf()?.rewardVideo?.let {
            AdVideo.with(requireActivity(), "宝箱", 0, object : IRewardVideo {
                override fun videoComplete(ecpm: Int) {
                    // Action 2 identifies this overlay as the source of the reward request.
                    viewModel.requestAdReward(ecpm, 2)
                }
            }, it.toInt()).errorCall {

            }.successCall {}.load()
        }

    }

}
