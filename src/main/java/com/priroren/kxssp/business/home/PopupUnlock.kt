/*
 * Shows an unlock dialog fragment that asks the user to watch a video, and reports the choice to
 * an optional DCall<Boolean>: true on confirm, false on cancel. Both paths show a loading toast
 * and call setPopupVisible when the host is a MainActivity, then close with onBackPressed2.
 */
package com.priroren.kxssp.business.home

import android.view.View
import com.mivono.base.call.DCall
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.toastActivityRes
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.PopupLockRewardBinding

class PopupUnlock @JvmOverloads constructor(private var callback: DCall<Boolean>? = null) : BaseFragment<PopupLockRewardBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.popup_lock_reward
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
            R.id.popup_cancel_tv -> {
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
            val s = arguments?.getString("range") ?: "两"
            it.countTv.text = "看视频解锁第${s}集并获得奖励"
            it.popupOkTv.setOnClickListener(this@PopupUnlock)
            it.popupCancelTv.setOnClickListener(this@PopupUnlock)
        }
    }
}
