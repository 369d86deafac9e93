/*
 * Tells the user their balance is short by the amount in "keyDiff" and reports their choice
 * through callback. Close passes false. Confirm dismisses the dialog fragment, switches to tab 0
 * and passes true. Both close the overlay.
 */
package com.priroren.kxssp.business.withdraw

import android.view.View
import com.mivono.base.call.DCall
import com.mivono.base.ui.BaseFragment
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.PopupNotEnoughBinding

class WithdrawMoneyNotEnough(
    var callback: DCall<Boolean>? = null
) : BaseFragment<PopupNotEnoughBinding>() {

    override fun getLayoutId() = R.layout.popup_not_enough

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.iv_close -> {
                (activity as? MainActivity)?.also {
                    it.playSound(R.raw.sound_4)
                }
                // The callback is told before the overlay closes.
                callback?.back(false)
                onBackPressed2()
            }
            R.id.iv_confirm -> {
                (activity as? MainActivity)?.also {
                    it.playSound(R.raw.sound_4)
                }
                (activity as? MainActivity)?.dismissDialogFragment()
                (activity as? MainActivity)?.selectTab(0)
                callback?.back(true)
                onBackPressed2()
            }
        }
    }

    override fun initView() {
        arguments?.also {
            // The tip is set only when "keyDiff" is present as a string. Otherwise the layout text
            // stays.
            val diff = it.getString("keyDiff")
            diff?.also { df ->
                binding.tvTips.text =
                    "您的可打款余额不足，还差${df}元即可提现，继续赚钱吧～"
            }
        }
        binding.ivClose.setOnClickListener(this)
        binding.ivConfirm.setOnClickListener(this)
    }
}
