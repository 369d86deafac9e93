/*
 * Shows a result overlay with a sound and the amount passed in the "cash" argument; confirm and
 * close both just close it.
 */
package com.priroren.kxssp.business.withdraw

import android.view.View
import app.format.CashFormatter
import com.mivono.base.ui.BaseFragment
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.PopupYbWithdrawSuccessBinding

class OverlayWithdrawYbResult: BaseFragment<PopupYbWithdrawSuccessBinding>() {

    override fun getLayoutId() = R.layout.popup_yb_withdraw_success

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

        arguments?.apply {
            // A missing "cash" key reads as 0. No arguments at all leaves tvCash as the layout set
            // it.
            val cash = getInt("cash")
            binding.tvCash.text = "${CashFormatter.formatCashIntByGold(cash)}元"
        }

    }

}
