/*
 * Shows the user's yb balance with an estimated yuan value and a tip about withdrawing. Either
 * button closes it. The action button first calls refreshTabs(false) and then closes. The close
 * button just closes. The fragment observes VideoYbViewModel.reward and forwards any reward to
 * rewardListener, but the fragment itself never makes a reward request. onDestroyView cancels the
 * pulse animation and refreshes the tabs again.
 */
package com.priroren.kxssp.business.home

import android.animation.Animator
import android.graphics.Color
import android.view.View
import androidx.lifecycle.MutableLiveData
import animation.AnimatorHelper
import com.mivono.base.call.Call
import com.mivono.base.ui.VMFragment
import com.mivono.utils.SpanUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.OverlayYbWithdrawBinding
import com.priroren.kxssp.entity.AdReward

class OverlayYbWithdraw @JvmOverloads constructor(
    private var ybAmount: Int = 0,
    private var rewardListener: MutableLiveData<AdReward>? = null,
    private var callback: Call? = null,
) : VMFragment<OverlayYbWithdrawBinding, VideoYbViewModel>() {

    private var actionAnimator: Animator? = null

    override fun getLayoutId() = R.layout.overlay_yb_withdraw

    override fun initViews() {
    }

    override fun getViewModelClass() = VideoYbViewModel::class.java

    override fun initView() {
        (requireActivity() as? MainActivity)?.playRedSound()

        SpanUtils.with(binding.tvTip).apply {
            appendImage(2131492950, SpanUtils.ALIGN_CENTER)
            append("观看广告即可获得额外的元宝奖励\n")
            appendImage(2131492950, SpanUtils.ALIGN_CENTER)
            append("满")
            append("0.3元")
            setForegroundColor(Color.parseColor("#FFED5478"))
            append("即可无门槛全部提现到微信")
            setForegroundColor(Color.parseColor("#FF96755E"))
            create()
        }

        binding.tvYb.text = "$ybAmount"
        binding.tvMoney.text =
            "约${String.format("%.2f", ybAmount / 100000.0f)}元"

        binding.ivAction.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

        // The animator is kept so onDestroyView can cancel it.
        actionAnimator = AnimatorHelper.startPulse(binding.ivAction)

        viewModel.reward.observe(this) {
            rewardListener?.value = it
            onBackPressed2()
        }
    }

    override fun onDestroyView() {
        AnimatorHelper.cancelAll(actionAnimator)
        (requireActivity() as? MainActivity)?.refreshTabs()
        super.onDestroyView()
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            // action button
            R.id.iv_action -> {
                (requireActivity() as? MainActivity)?.refreshTabs(false)
                // Closing leads to onDestroyView, which calls refreshTabs() again after the
                // refreshTabs(false) above.
                onBackPressed2()
            }
            // close button
            R.id.iv_close -> onBackPressed2()
        }
    }


}
