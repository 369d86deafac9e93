/*
 * Shows a check-in reward overlay over MainActivity for the given day and reward amount. initView
 * plays the red sound, builds the coloured subtitle, formats the reward in yuan and starts a pulse
 * animation on the action button. Tapping the action or close control starts the box countdown and
 * pops the overlay, and onDestroyView cancels the pulse.
 */
package com.priroren.kxssp.business.punch

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import animation.AnimatorHelper
import com.mivono.base.ui.BaseFragment
import com.mivono.utils.SpanUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.OverlayPunchTipsBinding
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.jvm.JvmOverloads

class OverlayPunchTips @JvmOverloads constructor(var day: Int = 0, var reward: Int = 0) :
    BaseFragment<OverlayPunchTipsBinding>() {

    /**
     * Shows at most two decimals and drops trailing zeros.
     */
    private val decimalFormat: DecimalFormat by lazy {
        DecimalFormat("#.##").apply {
            this.roundingMode = RoundingMode.HALF_DOWN
        }
    }

    override fun getLayoutId() = R.layout.overlay_punch_tips

    private var animator: Animator? = null

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.iv_action,
            R.id.icon_close -> {
                val activity = requireActivity() as? MainActivity
                activity?.startBoxCountdown()
                onBackPressed2()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val activity = requireActivity() as? MainActivity
        activity?.playRedSound()

        val textColorBlack = Color.parseColor("#FF4D220D")
        val textColorRed = Color.parseColor("#FFED5478")
        SpanUtils.with(binding.subtitleText)
            .append("恭喜获得").append("${day}日").setForegroundColor(textColorRed)
            .append("打卡红包!").setForegroundColor(textColorBlack).create()

        // The reward is divided by 10000 before formatting, so 12345 shows as "+1.23元" and 10000
        // shows as "+1元".
        binding.titleText.text = "+${decimalFormat.format(reward / 10000F)}元"
        animator = AnimatorHelper.startPulse(binding.ivAction)

        binding.ivAction.setOnClickListener(this)
        binding.rightIcon.setOnClickListener(this)
    }

    override fun onDestroyView() {
        // The animator is cancelled before super so it stops driving the view before the view is
        // torn down.
        AnimatorHelper.cancelAll(animator)
        super.onDestroyView()
    }
}
