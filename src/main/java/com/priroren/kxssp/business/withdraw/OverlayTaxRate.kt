/*
 * Popup that plays the activity's red sound once its view is set up, and closes from either its
 * confirm or its close button after showing the tip_half toast when MainActivity hosts it.
 */
package com.priroren.kxssp.business.withdraw

import android.view.View
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.toastActivityRes
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.PopupTaxRateBinding

class OverlayTaxRate @JvmOverloads constructor( cash: String? = null ): BaseFragment<PopupTaxRateBinding>() {


    override fun initView() {

        (activity as? MainActivity)?.let {
            // The sound plays only under MainActivity; under any other host the popup is silent.
            it.playRedSound()
        }

        binding.confirmButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when(v.id) {
            (R.id.confirmButton),
            (R.id.closeButton) ->{
                (activity as? MainActivity)?.run {
                    toastActivityRes(R.string.tip_half)
                }
                onBackPressed2()
            }
        }
    }

    override fun getLayoutId() = R.layout.popup_tax_rate
}
