/*
 * Sends the trimmed code from the input through InviteUseCase. On success the fragment closes; on
 * failure the error message appears in the hint text.
 */
package com.priroren.kxssp.business.invite

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mivono.base.ui.BaseFragment
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.FragmentFillcodeBinding
import invite.InviteRepository
import invite.InviteUseCase

/** The invite code typed in by hand: sent to bind the user to the one who invited them. */
class FillCodeFragment : BaseFragment<FragmentFillcodeBinding>() {

    /**
     * Built on the first click, using the shared InviteRepository.
     */
    private val useCase by lazy { InviteUseCase(InviteRepository.Holder.getInstance()) }

    override fun getLayoutId() = R.layout.fragment_fillcode

    override fun initView() {
        binding.submitButton.setOnClickListener(this)
    }

    override fun onViewClicked(v: View) {
        val code = binding.inputEdit.text.toString().trim()
        // Clicks on other views, and blank input, send nothing.
        if (v.id != R.id.submit_button || code.isEmpty()) return
        // Runs in the fragment's lifecycleScope, so destroying the fragment cancels the request.
        useCase(code, lifecycleScope) {
            it.fold({ e -> binding.hintText.text = e.message }) { popFragment() }
        }
    }
}
