/*
 * Shows a tip overlay for the amount it was built with; confirm runs the supplied call, close does
 * not. amount survives recreation through the instance-state bundle.
 */
package com.priroren.kxssp.business.withdraw

import android.os.Bundle
import android.view.View
import app.format.CashFormatter
import com.mivono.base.call.Call
import com.mivono.base.ui.BaseFragment
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.PopupYbWithdrawTipsBinding

/**
 * The constructor values are held only in fields, not in arguments, so an instance rebuilt through
 * the no-argument constructor gets nulls; only amount is saved with the instance state and restored.
 */
class OverlayWithdrawYbTips(
    var amount: Double? = null,
    var nextRate: Float? = null,
    var call: Call? = null
): BaseFragment<PopupYbWithdrawTipsBinding>() {

    override fun getLayoutId() = R.layout.popup_yb_withdraw_tips

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key check keeps amount null when nothing was saved, instead of the 0.0 default of
        // getDouble.
        savedInstanceState?.takeIf { it.containsKey("amount") }?.run { amount = getDouble("amount") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when non-null, which is what the containsKey check in onCreate relies on.
        amount?.run { outState.putDouble("amount", this) }
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)

        when(v.id) {
            // Close dismisses the activity's dialog fragment and closes this overlay without
            // running call.
            R.id.iv_close -> {
                (activity as? MainActivity)?.also {
                    it.playSound(R.raw.sound_4)
                    it.dismissDialogFragment()
                }
                onBackPressed2()
            }
            R.id.iv_confirm -> {
                (activity as? MainActivity)?.also {
                    it.playSound(R.raw.sound_4)
                    it.dismissDialogFragment()
                }
                // call runs before this overlay closes. After recreation call is null, so confirm
                // only closes.
                call?.call()
                onBackPressed2()
            }
        }
    }

    override fun initView() {
        (activity as? MainActivity)?.playRedSound()

        binding.ivConfirm.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

        nextRate?.toFloat()
        // The tip text is fixed and does not read nextRate.
        binding.tvTips.text = "再提现1次将元宝余额清空后可使用新比例提现"
        
        binding.tvAmount.text = "${CashFormatter.getCashFormat().format(amount)}元"
    }

}
