/*
 * Shows a sign-in reward popup whose text, box image and extra group depend on the fragment
 * arguments, then reports the user's choice. Either button plays a click sound and starts the box
 * countdown when the host is MainActivity. It then passes true (accept) or false (close) to the
 * optional callback and dismisses itself through onBackPressed2.
 */
package com.priroren.kxssp.business.task

import android.view.View

import com.mivono.base.call.DCall
import com.mivono.base.ui.BaseFragment
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.PopupSignBinding

class PopupSign @JvmOverloads constructor(
    var callback: DCall<Boolean>? = null
) : BaseFragment<PopupSignBinding>() {

    override fun getLayoutId() = R.layout.popup_sign

    override fun initView() {
        // Missing keys leave day and yb at 0. With no Bundle at all, the let block is skipped and
        // only the click listeners are set.
        val day = arguments?.getInt("day") ?: 0
        val yb = arguments?.getInt("yb") ?: 0
        arguments?.let {
            val flag = it.getInt("flag")
            binding.tvRewardCount.text = "+" + yb
            // Flag 0 selects the seventh-day box image and shows the extra group. Any other flag
            // shows the remaining-days text and hides that group, so flag 1 with day 3 puts the 3
            // into the description.
            if (flag == 0) {
                binding.tvDesc.text = "累计开宝箱次数越多奖励越大"
                binding.ivBox.setImageResource(R.mipmap.icon_sign_reward_7)
                binding.groupExtra.visibility = View.VISIBLE
            } else {
                binding.tvDesc.text = "再签到"+day+"天可开宝箱"
                binding.ivBox.setImageResource(R.mipmap.icon_sign_reward_1)
                binding.groupExtra.visibility = View.GONE
            }
        }
        binding.btnAccept.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.btn_accept -> {
                callback?.back(true)
                val mainActivity = activity
                if (mainActivity is MainActivity) {
                    mainActivity.playSound(R.raw.click)
                    mainActivity.startBoxCountdown()
                }
                onBackPressed2()
            }
            R.id.btn_close -> {
                val mainActivity = activity
                if (mainActivity is MainActivity) {
                    mainActivity.playSound(R.raw.click)
                    mainActivity.startBoxCountdown()
                }
                callback?.back(false)
                onBackPressed2()
            }
        }
    }

}
