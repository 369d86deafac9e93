/*
 * Shows a mostly static about screen. initView moves the back arrow below the status bar, sets the
 * toolbar title and clears the version and contact text. Tapping the back arrow plays a click
 * sound when the host is MainActivity, then navigates back.
 */
package com.priroren.kxssp.business.profile

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.FragmentAboutBinding
import com.priroren.kxssp.helper.hit.HHit

class FragmentAbout : BaseFragment<FragmentAboutBinding>() {
    override fun onViewClicked(view: View) {
        super.onViewClicked(view)
        when (view.id) {
            R.id.imvBack -> {
                (activity as? MainActivity)?.let {
                    it.playSound(R.raw.click)
                }
                onBackPressed2()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_about

    override fun initView() {
        val viewBinding = binding
        HHit.appPageView("")
        activity?.let {
            val params =
                viewBinding.toolbar.imvBack.layoutParams as? ConstraintLayout.LayoutParams
            // Adding the status bar height as a top margin keeps the back arrow below the status
            // bar. The safe cast leaves params null if the parent is not a ConstraintLayout.
            // Reassigning layoutParams makes the view pick up the new margin.
            params?.topMargin = AlienScreeUtils.getStatusBarHeight(it)
            viewBinding.toolbar.imvBack.layoutParams = params
        }
        viewBinding.toolbar.imvBack.setOnClickListener(this)
        viewBinding.toolbar.imvTitle.setText(R.string.pl_about_us)
        viewBinding.txvVersion.text = ""
        viewBinding.txvContact.text = ""
    }
}
