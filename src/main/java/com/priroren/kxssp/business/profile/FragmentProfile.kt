/*
 * Account screen backed by ProfileViewModel. initView hides rows according to the global
 * market-review and channel flags, makes this fragment the click listener for every row and starts
 * observing the user data. onResume refetches that data on every return, and the observer uses it
 * to decide whether the invite row is visible. onViewClicked routes each tap to one of several
 * actions: opening a child fragment (unregister, fill code, about, or a web page), starting chat,
 * or logging out and restarting at SplashActivity.
 */
package com.priroren.kxssp.business.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.mivono.base.ui.VMFragment
import com.mivono.common.AlienScreeUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.business.invite.FillCodeFragment
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.splash.SplashActivity
import com.priroren.kxssp.common.component.WebFragment
import com.priroren.kxssp.databinding.FragmentProfileBinding
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.Helper
import com.priroren.kxssp.helper.RetrofitHelper
import com.priroren.kxssp.helper.UrlHelper
import com.priroren.kxssp.helper.hit.HHit

class FragmentProfile : VMFragment<FragmentProfileBinding, ProfileViewModel>() {

    /**
     * This value is public and mutable. Whatever it holds when the settings row is tapped is
     * passed to the FragmentUnregistered constructor.
     */
    var extraText = ""
    override fun getLayoutId(): Int = R.layout.fragment_profile

    override fun getViewModelClass(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    override fun initViews() {
        // Puts the view model into the binding so the layout's data-binding expressions can read
        // it.
        binding.vm = viewModel
    }

    override fun initView() {
        val vb = binding
        HHit.appPageView("")
        vb.toolbar.imvTitle.setText(R.string.pl_account)

        activity?.let {
            val params =
                vb.toolbar.imvBack.layoutParams as? ConstraintLayout.LayoutParams
            params?.topMargin = AlienScreeUtils.getStatusBarHeight(it)
            vb.toolbar.imvBack.layoutParams = params
        }
        val global = GlobalInstance.instance
        // While a market review is pending, the fill-code, settings and about rows are hidden.
        // Nothing in this class shows them again.
        if (global.isMarketReviewPending()) {
            vb.rlyFillCode.isVisible = false
            vb.crlySetting.isVisible = false
            vb.rlyAboutUs.isVisible = false
        }
        // The observer below repeats this channel check, so a later user update cannot bring the
        // invite row back while the channel is enabled.
        if (global.isMajorChannelEnabled()) {
            vb.rlyInviteCode.isVisible = false
        }
        vb.rlyPrivacy.setOnClickListener(this)
        vb.rlyAgreement.setOnClickListener(this)
        vb.rlyContactUs.setOnClickListener(this)
        vb.rlyEsc.setOnClickListener(this)
        vb.imvChat.setOnClickListener(this)
        vb.crlySetting.setOnClickListener(this)
        vb.rlyFillCode.setOnClickListener(this)
        vb.clhRoot.setOnClickListener(this)
        vb.rlyInviteCode.setOnClickListener(this)
        vb.rlyAboutUs.setOnClickListener(this)
        vb.toolbar.imvBack.setOnClickListener(this)
        observeInviteUI()
    }

    private fun observeInviteUI() {
        // The fragment itself is the lifecycle owner here. For each user emitted, the invite row
        // is shown only if showInvite is true and the major channel is off. Otherwise it is set to
        // GONE, so it takes no layout space.
        viewModel.userData.observe(this) { user ->
            if (user.showInvite && !GlobalInstance.instance.isMajorChannelEnabled()) {
                binding.rlyInviteCode.visibility = View.VISIBLE
            } else {
                binding.rlyInviteCode.visibility = View.GONE
            }
        }
    }

    override fun onViewClicked(view: View) {
        super.onViewClicked(view)
        when (view.id) {
            R.id.imvBack            -> {
                (activity as? MainActivity)?.let {
                    it.playSound(R.raw.click)
                }
                onBackPressed2()
            }

            R.id.crlySetting        -> {
                HHit.appClick("", "")
                // The factory lambda runs when navigateFragment invokes it, so it reads extraText
                // at that moment rather than when the screen was built.
                navigateFragment(FragmentUnregistered::class.java.name, {
                    FragmentUnregistered(extraText)
                })
            }

            R.id.rlyContactUs       -> {
                HHit.appClick("", "")
                activity?.let {
                    // This return leaves onViewClicked entirely, so chat starts only when the host
                    // activity is MainActivity.
                    if (it !is MainActivity) return
                    Helper.startChat(it)
                }
            }

            R.id.rlyFillCode        -> {
                navigateFragment(FillCodeFragment::class.java.name, {
                    FillCodeFragment()
                })
            }

            R.id.rlyAboutUs         -> {
                HHit.appClick("", "")
                navigateFragment(FragmentAbout::class.java.name, {
                    FragmentAbout()
                })

            }

            R.id.rlyEsc             -> {
                HHit.appClick("", "")
                // Global state is cleared first. SplashActivity is then started and this activity
                // finished, so pressing back cannot reopen the logged-out profile.
                GlobalInstance.instance.logout()
                startActivity(
                    Intent(
                        requireActivity(),
                        SplashActivity::class.java
                    )
                )
                requireActivity().finish()
            }

            R.id.rlyAgreement       -> {
                HHit.appClick("", "")
                // WebFragment receives both a remote and a local URL, each passed through
                // applyDefaultParams. For example, the remote one is REMOTE_WEB_URL +
                // "Agreement.html" and the local one is LOCAL_WEB_URL + "agreement.html"; the file
                // names differ in capitalisation.
                navigateFragment(WebFragment::class.java.name, {
                    WebFragment().apply {
                        this.arguments = Bundle().apply {
                            putString(
                                "remoteUrl",
                                UrlHelper.applyDefaultParams(
                                    RetrofitHelper.REMOTE_WEB_URL + "Agreement.html"
                                )
                            )
                            putString(
                                "localUrl",
                                UrlHelper.applyDefaultParams(
                                    RetrofitHelper.LOCAL_WEB_URL + "agreement.html"
                                )
                            )
                            putString(
                                "title",
                                ""
                            )
                        }
                    }
                })
            }

            R.id.rlyPrivacy         -> {
                HHit.appClick("", "")
                // Built the same way as the agreement page, using the remote "Privacy.html" and
                // the local "privacy.html".
                navigateFragment(WebFragment::class.java.name, {
                    WebFragment().apply {
                        this.arguments = Bundle().apply {
                            putString(
                                "remoteUrl",
                                UrlHelper.applyDefaultParams(
                                    RetrofitHelper.REMOTE_WEB_URL + "Privacy.html"
                                )
                            )
                            putString(
                                "localUrl",
                                UrlHelper.applyDefaultParams(
                                    RetrofitHelper.LOCAL_WEB_URL + "privacy.html"
                                )
                            )
                            putString(
                                "title",
                                ""
                            )
                        }
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume refreshes userData after returning from a child screen, which
        // re-runs the invite-row check in observeInviteUI.
        viewModel.fetchUserMessage()
    }

}
