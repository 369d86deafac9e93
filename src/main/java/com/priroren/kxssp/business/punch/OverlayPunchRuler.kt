/*
 * Shows a punch ruler overlay over MainActivity. initView plays the red sound and wires up clicks,
 * and tapping the close icon or the root layout starts the box countdown and then pops the
 * overlay.
 */
package com.priroren.kxssp.business.punch

import android.view.View
import com.mivono.base.ui.BaseFragment
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.OverlayPunchRulerBinding

class OverlayPunchRuler : BaseFragment<OverlayPunchRulerBinding>() {

    override fun getLayoutId() = R.layout.overlay_punch_ruler

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.icon_close, R.id.root_layout -> {
                val activity = requireActivity() as? MainActivity
                activity?.startBoxCountdown()
                onBackPressed2()
            }
        }
    }

    override fun initView() {
        val activity = requireActivity() as? MainActivity
        activity?.playRedSound()

        // The text and image get their own listeners, so a tap on them is taken by that view
        // instead of reaching the root layout, which would close the overlay.
        binding.rootLayout.setOnClickListener(this)
        binding.rulerText.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
    }

}
