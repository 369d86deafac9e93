/*
 * Shows a reward dialog fragment whose title and extra close tag depend on the "flag" argument,
 * and reports the user's choice through an optional DCall<Boolean>. Confirming sends true, while
 * cancelling or tapping the tag sends false. Before closing with onBackPressed2, both paths show a
 * loading toast and call setPopupVisible, but only when the host activity is a MainActivity.
 */
package com.priroren.kxssp.business.home

import android.view.View
import com.mivono.base.call.DCall
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.toastActivityRes
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.PopupRewardBinding

class PopupReward @JvmOverloads constructor(private var callback: DCall<Boolean>? = null) : BaseFragment<PopupRewardBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.popup_reward
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.popup_ok_tv -> {
                (activity as? MainActivity)?.apply {
                    toastActivityRes(R.string.video_parse_loading)
                    setPopupVisible()
                }
                callback?.back(true)
                onBackPressed2()
            }
            // The tag acts as a second cancel control, so it reports false exactly like the cancel
            // button.
            R.id.popup_cancel_tv, R.id.popup_reward_tag -> {
                (activity as? MainActivity)?.apply {
                    toastActivityRes(R.string.video_parse_loading)
                    setPopupVisible()
                }

                callback?.back(false)
                onBackPressed2()
            }
        }
    }

    override fun initView() {
        binding.also { it ->
            arguments?.apply {
                val flag = getInt("flag")
                // A missing "flag" key reads as 0, so the tag stays hidden, and any nonzero value
                // shows it. With no arguments at all, the title and tag keep their layout
                // defaults.
                if (flag == 0) {
                    it.popupRewardTv.text = "宝箱奖励"
                    it.popupRewardTag.visibility = View.INVISIBLE
                } else {
                    it.popupRewardTv.text = "转圈奖励"
                    it.popupRewardTag.visibility = View.VISIBLE
                }
            }
            it.popupOkTv.setOnClickListener(this@PopupReward)
            it.popupCancelTv.setOnClickListener(this@PopupReward)
            it.popupRewardTag.setOnClickListener(this@PopupReward)
        }
    }
}
