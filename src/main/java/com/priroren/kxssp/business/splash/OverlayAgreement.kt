/*
 * A consent panel that shows scrollable terms text and a styled sentence with three tappable
 * links, each opening a WebFragment page (user agreement, privacy, third-party sharing list). It
 * reports the user's choice through the optional callback. Confirm pops the fragment and then
 * sends 1. Decline and the close button both pop and then send 0.
 */
package com.priroren.kxssp.business.splash

import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View

import com.mivono.base.call.DCall
import com.mivono.base.ui.BaseFragment
import com.mivono.common.ClickUtils
import com.mivono.utils.SpanUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.common.component.WebFragment
import com.priroren.kxssp.databinding.OverlayPrivacyAgreementBinding
import com.priroren.kxssp.helper.RetrofitHelper
import com.priroren.kxssp.helper.UrlHelper

class OverlayAgreement @JvmOverloads constructor(val callback: DCall<Int>? = null) :
    BaseFragment<OverlayPrivacyAgreementBinding>() {


    /**
     * Close path for mBtnCloseC. It is wired by its own lambda in initView, not through
     * onViewClicked, and gives the same result 0 as the decline button.
     */
    private fun onCloseClick(view: View?) {
        popFragment()
        callback?.back(0)
    }

    /**
     * Pushes a WebFragment built by the lambda, tagged with its class name. It gets a remote and a
     * local URL, each passed through UrlHelper.applyDefaultParams. The remote name is capitalised
     * and the local one is not, so renaming a page means checking both constants' hosts.
     */
    private fun onAgreementClick(view: View?) {
        // When ClickUtils.isFastClick() returns true, nothing is pushed.
        if (ClickUtils.isFastClick()) {
            return
        }
        navigateFragment(WebFragment::class.java.name) {
            WebFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "remoteUrl",
                        UrlHelper.applyDefaultParams(RetrofitHelper.REMOTE_WEB_URL + "Agreement.html")
                    )
                    putString(
                        "localUrl",
                        UrlHelper.applyDefaultParams(RetrofitHelper.LOCAL_WEB_URL + "agreement.html")
                    )
                    putString("title", "")
                }
            }
        }
    }

    /**
     * Same flow as onAgreementClick, for the privacy pages under the same two base URLs.
     */
    private fun onPrivacyClick(view: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        navigateFragment(WebFragment::class.java.name) {
            WebFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "remoteUrl",
                        UrlHelper.applyDefaultParams(RetrofitHelper.REMOTE_WEB_URL + "Privacy.html")
                    )
                    putString(
                        "localUrl",
                        UrlHelper.applyDefaultParams(RetrofitHelper.LOCAL_WEB_URL + "privacy.html")
                    )
                    putString("title", "")
                }
            }
        }
    }

    /**
     * The same bundled asset path is given for both URL keys. This is the only link here that sets
     * a non-empty title.
     */
    private fun onThirdPartyClick(view: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        navigateFragment(WebFragment::class.java.name) {
            WebFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "remoteUrl",
                        UrlHelper.applyDefaultParams("file:////android_asset/web/third.html")
                    )
                    putString(
                        "localUrl",
                        UrlHelper.applyDefaultParams("file:////android_asset/web/third.html")
                    )
                    putString("title", "三方共享清单")
                }
            }
        }
    }

    /**
     * Only the decline and confirm buttons reach here, since initView registers this fragment as
     * their listener. In both branches the fragment is popped before the callback runs.
     */
    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.mConfirmC -> {
                popFragment()
                callback?.back(1)
            }
            R.id.mNotAccept -> {
                popFragment()
                callback?.back(0)
            }
        }
    }

    /**
     * mContent gets ScrollingMovementMethod so long terms text scrolls inside the TextView itself.
     * In the SpanUtils chain, each style call applies to the segment appended just before it.
     * Reordering an append therefore moves its colour, bold and click handler with it.
     */
    override fun initView() {
        binding.mContent.movementMethod = ScrollingMovementMethod.getInstance()
        val linkColor = Color.BLUE
        val textColor = Color.DKGRAY
        SpanUtils.with(binding.mLinkC).let { rt ->
            rt.append("你可以通过阅读完整版")
                .setForegroundColor(textColor)
                .append("《用户协议》")
                .setBold()
                .setClickSpan(linkColor, false) { onAgreementClick(it) }
                .append("")
                .setForegroundColor(textColor)
                .append("")
                .setBold()
                .setClickSpan(linkColor, false) { onPrivacyClick(it) }
                .append("")
                .setForegroundColor(textColor)
                .append("《三方共享清单》")
                .setBold()
                .setClickSpan(linkColor, false) { onThirdPartyClick(it) }
                .append("了解详细信息。如您同意,请点击”同意”开始接受我们的服务")
                .setForegroundColor(textColor)
                .create()
        }
        binding.mNotAccept.setOnClickListener(this)
        binding.mConfirmC.setOnClickListener(this)
        binding.mBtnCloseC.setOnClickListener { v -> onCloseClick(v) }
    }

    override fun getLayoutId(): Int {
        return R.layout.__overlay_privacy_agreement
    }

    override fun onBackPressed2(): Boolean {
        return true
    }
}
