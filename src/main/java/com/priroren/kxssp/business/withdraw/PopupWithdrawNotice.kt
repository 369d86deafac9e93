/*
 * Shows a withdrawal notice with the amount from the "keyCash" argument and the payee and payer
 * lines. The payee line and avatar come from GlobalInstance.user. Both buttons play a sound,
 * dismiss the activity's dialog fragment and close this overlay.
 */
package com.priroren.kxssp.business.withdraw

import android.graphics.Color
import android.view.View
import app.format.CashFormatter
import com.bumptech.glide.Glide
import com.mivono.base.ui.BaseFragment
import com.mivono.utils.SpanUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.PopupWechatWithdrawNoticesBinding
import com.priroren.kxssp.global.GlobalInstance

class PopupWithdrawNotice : BaseFragment<PopupWechatWithdrawNoticesBinding>() {

    override fun getLayoutId() = R.layout.popup_wechat_withdraw_notices

    private val darkColor: Int

    init {
        Color.parseColor("#FF898989")
        // darkColor colours the account names in the payee and payer lines.
        darkColor = Color.parseColor("#FF3F3F3F")
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.iv_close, R.id.iv_confirm -> {
                (activity as? MainActivity)?.also {
                    it.playSound(R.raw.sound_4)
                    it.dismissDialogFragment()
                }
                onBackPressed2()
            }
        }
    }

    override fun initView() {
        binding.ivClose.setOnClickListener(this)
        binding.ivConfirm.setOnClickListener(this)

        // Without arguments no text or avatar is filled in. A missing "keyCash" reads as 0.
        arguments?.also {
            val cash = it.getInt("keyCash")
            binding.tvCash.text = "￥${CashFormatter.formatCashInt(cash)}"


            val ssb = SpanUtils.with(binding.tvPayee)
            ssb.append("收款账户：")
            // A null user or nickname gives an empty name after the label.
            ssb.append(GlobalInstance.user?.nickName ?: "")
            // Applied after the name segment, giving the account name the dark colour.
            ssb.setForegroundColor(darkColor)
            ssb.create()

            val ssb2 = SpanUtils.with(binding.tvPayer)
            ssb2.append("付款账户：")
            ssb2.append("示例应用")
            ssb2.setForegroundColor(darkColor)
            ssb2.create()

            // The avatar load runs with whatever photoUrl holds, including null when no user is
            // set.
            Glide.with(binding.ivAvatar).load(GlobalInstance.user?.photoUrl).into(binding.ivAvatar)
        }
    }
}
