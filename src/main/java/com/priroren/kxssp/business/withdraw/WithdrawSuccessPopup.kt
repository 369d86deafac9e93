/*
 * Shows a success overlay saying how much was withdrawn, from the "cash" argument. It plays a
 * sound on opening. Close only closes. Confirm plays another sound, dismisses the dialog fragment
 * and switches to tab 0 before closing.
 */
package com.priroren.kxssp.business.withdraw

import android.graphics.Color
import android.view.View
import app.format.CashFormatter
import com.mivono.base.ui.BaseFragment
import com.mivono.utils.SpanUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.PopupWithdrawSuccessBinding

class WithdrawSuccessPopup: BaseFragment<PopupWithdrawSuccessBinding>() {
    
    override fun getLayoutId() = R.layout.popup_withdraw_success
    
    private val textColor: Int
    private val highlightColor: Int

    init {
        // textColor styles the trailing unit. highlightColor styles the amount.
        textColor = Color.parseColor("#FF241D15")
        highlightColor = Color.parseColor("#FFF4282F")
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when(v.id) {
            // Close skips the sound and tab switch that confirm does.
            R.id.iv_close -> onBackPressed2()
            R.id.iv_confirm -> {
                (activity as? MainActivity)?.also {
                    it.playSound(R.raw.success)
                }
                (activity as? MainActivity)?.dismissDialogFragment()
                (activity as? MainActivity)?.selectTab(0)
                onBackPressed2()
            }
        }
    }
    
    override fun initView() {
        (activity as? MainActivity)?.playSound(R.raw.sound_12)
        
        arguments?.getInt("diff", 0)
        // Missing arguments or a missing "cash" key give 0, shown as the formatted zero amount.
        val cashAvl: Int = arguments?.getInt("cash", 0) ?: 0
        
        binding.ivClose.setOnClickListener(this)
        binding.ivConfirm.setOnClickListener(this)

        // The content line is built as bold label, highlighted bold amount and bold unit with a
        // line break. Each colour and bold call follows the segment it styles.
        val sb = SpanUtils.with(binding.tvContent)
        sb.append("成功提现")
        sb.setBold()
        sb.append(CashFormatter.formatCashInt(cashAvl))
        sb.setForegroundColor(highlightColor)
        sb.setBold()
        sb.append("元\n")
        sb.setForegroundColor(textColor)
        sb.setBold()
        sb.create()
    }

}
