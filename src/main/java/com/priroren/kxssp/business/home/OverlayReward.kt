/*
 * Shows a reward overlay in two modes: type 1 for the spin reward and every other value for the
 * task reward. On start it asks RewardViewModel to compute the reward from the red and yb configs.
 * It then styles the tip and skip text and pulses the action image. Whichever reward the view
 * model publishes on either LiveData is written into adListener, and the overlay closes. In type 1
 * the action button plays a rewarded video, while skip loads the plain reward until a skip counter
 * persisted in CoreMMKV reaches mistakeTouch, after which skip plays a video instead. Other types
 * only report 1 or -1 through call and close.
 */
package com.priroren.kxssp.business.home

import android.animation.Animator
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import animation.AnimatorHelper
import com.mivono.base.call.DCall
import com.mivono.base.ui.VMFragment
import com.mivono.data_core.share.CoreMMKV
import com.mivono.utils.SpanUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.OverlayRewardBinding
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.entity.CircleConf
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.base.AdVideo
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo

class OverlayReward @JvmOverloads constructor(
    private var type: Int = 1,
    private var mistakeTouch: Int = -1,
    private var mistakeTouchIgnore: Int = -1,
    private var redConfig: CircleConf? = null,
    private var ybConfig: ArrayList<Int>? = null,
    private var adListener: MutableLiveData<AdReward>? = null,
    private var call: DCall<Int>? = null
) : VMFragment<OverlayRewardBinding, RewardViewModel>() {

    private var animator: Animator? = null

    override fun getLayoutId() = R.layout.overlay_reward

    override fun getViewModelClass() = RewardViewModel::class.java

    override fun initViews() {
        binding.setViewModel(viewModel)
    }

    override fun initView() {

        (requireActivity() as? MainActivity)?.playRedSound()

        // Only type 1 gets the spin background; any other type falls through to the task
        // background.
        binding.viewBackground.setBackgroundResource(if (type == 1) R.mipmap.bg_reward_spin else R.mipmap.bg_reward_task)

        viewModel.computeReward(
            type,
            redConfig,
            ybConfig
        )

        binding.tvSkip.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        val textColor = Color.parseColor("#FF9D9D9D")
        val highlightColor = Color.parseColor("#FFD65D7C")

        SpanUtils.with(binding.tvTip).apply {
            append("元宝")
            setForegroundColor(highlightColor)
            append("可无门槛")
            setForegroundColor(textColor)
            append("提现")
            setForegroundColor(highlightColor)
            append("哦~")
            setForegroundColor(textColor)
            create()
        }

        // The animator is kept so onDestroyView can cancel the pulse.
        animator = AnimatorHelper.startPulse(binding.ivAction)

        binding.ivAction.setOnClickListener(this)
        binding.tvSkip.setOnClickListener(this)

        // Both LiveData sources are handled the same way: forward the reward, then close.
        viewModel.primaryReward.observe(this) {
            adListener?.value = it
            onBackPressed2()
        }
        viewModel.secondaryReward.observe(this) {
            adListener?.value = it
            onBackPressed2()
        }

    }

    override fun onDestroyView() {
        AnimatorHelper.cancelAll(animator)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
        outState.putInt("mistake", mistakeTouch)
        outState.putParcelable("redConfig", redConfig)
        outState.putIntegerArrayList("ybConfig", ybConfig)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // Bundle.getInt returns 0 for a missing key, so a bundle without "type" restores the
        // overlay in task mode.
        type = bundle.getInt("type")
        mistakeTouch = bundle.getInt("mistake")
        redConfig = bundle.getParcelable<CircleConf>("redConfig")
        ybConfig = bundle.getIntegerArrayList("ybConfig")
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            // action button
            R.id.iv_action -> {
                // In task mode no video plays; the caller gets 1 through call, and the overlay
                // closes.
                if (type == 1) {
                    showRewardVideo(1)
                } else {
                    call?.back(1)
                    onBackPressed2()
                }
            }
            // skip text
            R.id.tv_skip -> {
                if (type == 1) {
                    // 点击错误限制
                    if (mistakeTouch > 0) {
                        val mistakeCount =
                            CoreMMKV.mmkv.decodeInt(MISTAKE_TOUCH, 0)
                        if (mistakeCount >= mistakeTouch) {
                            showRewardVideo(3)
                        } else {
                            CoreMMKV.mmkv.encode(
                                MISTAKE_TOUCH,
                                mistakeCount + 1
                            )
                            viewModel.loadReward()
                        }
                    } else {
                        viewModel.loadReward()
                    }
                } else {
                    // Skipping in task mode reports -1 to the caller.
                    call?.back(-1)
                    onBackPressed2()
                }
            }
        }
    }

    /**
     * action tags the reward request: 1 comes from the action button, 3 from a skip that hit the
     * limit.
     */
    private fun showRewardVideo(action: Int) {
        // Returns at once while AdVideo.onVideo is set, so a second video is not started on top of
        // a running one.
        if (AdVideo.onVideo) return
        // Nothing happens when no reward video id is configured; the configured value is converted
        // with toInt.
        GlobalInstance.commonConfig?.adConf()?.rewardVideo?.let {
            AdVideo.with(
                requireActivity(),
                if (type == 1) "转圈奖励" else "每日任务奖励",
                0,
                object : IRewardVideo {
                    // Completing a video resets the skip counter, so the next forced video again
                    // needs mistakeTouch skips. The same ecpm goes to the view model and to call.
                    override fun videoComplete(ecpm: Int) {
                        CoreMMKV.mmkv.encode(MISTAKE_TOUCH, 0)
                        viewModel.requestAdReward(ecpm, action)
                        call?.back(ecpm)
                    }
                },
                it.toInt(),
                if (type == 1) "看完视频获得大额奖励" else "看完视频领取大额任务奖励"
            ).errorCall {
            }.successCall {
            }.errorCall {
                // Example with mistakeTouchIgnore 3: the third failure stores 3, and both counters
                // reset to 0. With the default -1, the first failure (1 >= -1) already resets
                // them.
                val ignoreCount =
                    CoreMMKV.mmkv.decodeInt(MISTAKE_TOUCH_IGNORE, 0) + 1
                CoreMMKV.mmkv.encode(MISTAKE_TOUCH_IGNORE, ignoreCount)
                if (ignoreCount >= mistakeTouchIgnore) {
                    CoreMMKV.mmkv.run {
                        encode(MISTAKE_TOUCH, 0)
                        encode(MISTAKE_TOUCH_IGNORE, 0)
                    }
                }
            }.load()
        }
    }

    /**
     * Refreshes the main activity's tabs before the base class handles the close.
     */
    override fun onBackPressed2(): Boolean {
        (requireActivity() as? MainActivity)?.refreshTabs()
        return super.onBackPressed2()
    }

    companion object {
        /**
         * Persistent keys shared by every instance of this overlay.
         */
        private const val MISTAKE_TOUCH = "mistakeTouchCount"
        private const val MISTAKE_TOUCH_IGNORE = "mistakeTouchIgnore"
    }
}
