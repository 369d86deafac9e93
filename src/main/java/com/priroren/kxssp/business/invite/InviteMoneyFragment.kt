/*
 * Loads the share url through GetShareUrlUseCase into the content text. A tap copies that text to
 * the clipboard and echoes it in a toast. A failed load shows the error as a toast and leaves the
 * text as the layout set it.
 */
package com.priroren.kxssp.business.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.user.GetShareUrlUseCase
import app.user.UserRepository
import com.mivono.base.ui.BaseFragment
import com.mivono.utils.Toast
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.FragmentInviteMoneyBinding

/** The user's invite link; a tap puts it on the clipboard, where the invited user's app reads the code. */
class InviteMoneyFragment : BaseFragment<FragmentInviteMoneyBinding>() {

    /**
     * Looked up again on every access; the !! throws if the layout has no content_text.
     */
    private val text get() = binding.root.findViewById<TextView>(R.id.content_text)!!

    override fun getLayoutId() = R.layout.fragment_invite_money

    override fun initView() {
        text.setOnClickListener(this)
        // Runs in lifecycleScope and delivers the result on the main thread, where the url
        // replaces the text.
        GetShareUrlUseCase(UserRepository.UserRepositoryHolder.repository)(Unit, lifecycleScope) {
            it.fold({ e -> Toast.show(e.message) }) { share -> text.text = share.url }
        }
    }

    override fun onViewClicked(v: View) {
        // Clicks on other views copy nothing, and neither do clicks while the text is empty.
        if (v.id != R.id.content_text || text.text.isEmpty()) return
        (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(null, text.text))
        // Echoes the copied text so the user sees what went to the clipboard.
        Toast.show(text.text)
    }
}
