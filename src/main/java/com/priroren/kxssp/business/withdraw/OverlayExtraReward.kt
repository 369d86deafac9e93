/*
 * Overlay that shows a reward amount as "+N" and, when its confirm or close control is clicked,
 * closes itself and runs the optional callback. The reward comes from the constructor or, after
 * recreation, from saved state, which is written only when reward is non-null. The callback is
 * never saved, so a recreated instance has none.
 */
package com.priroren.kxssp.business.withdraw

import android.os.Bundle
import android.view.View
import com.mivono.base.call.Call
import com.mivono.base.ui.BaseFragment
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.OverlayExtraRewardBinding

class OverlayExtraReward @JvmOverloads constructor(
    private var reward: Int? = null,
    private var callback: Call? = null ): BaseFragment<OverlayExtraRewardBinding>() {


    override fun initView() {
        // A null reward is shown as "+null".
        binding.rewardText.text = "+${reward}"
        binding.rightImage.setOnClickListener(this)
        binding.leftImage.setOnClickListener(this)
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when(v.id) {
            (R.id.confirmButton),
            (R.id.closeButton) ->{
                // The overlay is popped before the callback runs.
                onBackPressed2()
                callback?.call()
            }
        }
    }

    override fun getLayoutId() = R.layout.overlay_extra_reward

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            // Falls back to 0 when the key is absent. Restored before super runs initView, which shows it.
            reward = this.getInt("reward", 0)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        reward?.run {
            outState.putInt("reward", this)
        }
    }
}
