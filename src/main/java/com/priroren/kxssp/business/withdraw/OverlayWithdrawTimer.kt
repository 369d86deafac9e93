/*
 * Shows an overlay that counts down from the moment it opens until the next local midnight, then
 * closes itself. initView works out the remaining milliseconds and starts a CountdownTick, which
 * redraws tvCountdown once a second and calls onBackPressed2 at zero. The timer is cancelled in
 * onDestroyView so no tick or finish runs after the view is gone.
 */
package com.priroren.kxssp.business.withdraw

import android.os.CountDownTimer
import android.view.View
import com.mivono.base.ui.BaseFragment
import com.mivono.utils.SpanUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.OverlayWithdrawTimerBinding
import java.util.Calendar
import java.util.concurrent.TimeUnit

class OverlayWithdrawTimer : BaseFragment<OverlayWithdrawTimerBinding>() {
    override fun getLayoutId() = R.layout.overlay_withdraw_timer

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when(v.id) {
            R.id.iv_confirm, R.id.iv_close -> onBackPressed2()
        }
    }

    override fun initView() {
        (activity as? MainActivity)?.playRedSound()

        binding.ivConfirm.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

        // Set timer for tomorrow 00:00
        val now = Calendar.getInstance()
        // nowMs must be read first, because tomorrow is the same Calendar object as now. Example:
        // at 21:30:15, tomorrow becomes 00:00:00 next day and diffMs is 8,985,000.
        val nowMs = now.timeInMillis
        val tomorrow = now
        tomorrow.set(Calendar.HOUR_OF_DAY, 0)
        tomorrow.set(Calendar.MINUTE, 0)
        tomorrow.set(Calendar.SECOND, 0)
        tomorrow.add(Calendar.DAY_OF_MONTH, 1)
        val diffMs = tomorrow.timeInMillis - nowMs
        timer = CountdownTick(binding, this, diffMs)?.also { it.start() }
    }

    private var timer: CountDownTimer? = null
    override fun onDestroyView() {
        // Stops onTick from writing into a released binding and onFinish from closing a fragment
        // whose view is gone.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    private class CountdownTick(
        private val binding: OverlayWithdrawTimerBinding,
        private val fragment: OverlayWithdrawTimer,
        millis: Long
    ) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // With 8,985,000 ms left: 2 hours, 149 % 60 = 29 minutes, 8,985 % 60 = 45 seconds,
            // giving 02:29:45.
            val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            val timeStr = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            val ssb = SpanUtils.with(binding.tvCountdown)
            ssb.appendImage(R.mipmap.ic_clock, SpanUtils.ALIGN_CENTER)
            ssb.append(timeStr)
            ssb.setFontSize(30, true)
            ssb.append("后")
            ssb.setFontSize(16, true)
            ssb.create()
        }

        override fun onFinish() {
            fragment.onBackPressed2()
        }
    }
}
