/*
 * A splash-stage login panel that makes the user accept a consent checkbox and then either
 * finishes at once or starts WeChat authorisation, depending on GlobalInstance flags. A successful
 * SendAuth response passes its code to SplashViewModel.loginByAuthCode. When the view model's
 * loginKey emits, onLoginResult reports 0 and pops. The loading flag is shared by
 * startWechatLogin, its timer and onResp to block overlapping auth requests. The fragment
 * registers itself with WXEntryActivity in initView and removes itself in onDestroyView, so onResp
 * can only be called between those two.
 */
package com.priroren.kxssp.business.splash

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.core.content.ContextCompat

import com.mivono.base.call.DCall
import com.mivono.base.ui.VMFragment
import com.mivono.common.ClickUtils
import com.mivono.utils.SpanUtils
import com.mivono.utils.Toast
import com.priroren.kxssp.R
import com.priroren.kxssp.application.App
import com.priroren.kxssp.common.component.WebFragment
import com.priroren.kxssp.databinding.OverlayWechatBinding
import com.priroren.kxssp.entity.AccessKey
import com.priroren.kxssp.entity.ChannelConf
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.Helper
import com.priroren.kxssp.helper.RetrofitHelper
import com.priroren.kxssp.helper.UrlHelper
import com.priroren.kxssp.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import animation.AppShareHelper
import animation.LogUtil

import channel.ChannelConfig

import wechat.WechatHelper

class OverlayLogin @JvmOverloads constructor(val callback: DCall<Int>? = null) :
    VMFragment<OverlayWechatBinding, SplashViewModel>(),
    IWXAPIEventHandler {

    /**
     * Read from the arguments in initView. When true, the view model is asked to fetch config
     * before the rest of the setup.
     */
    private var fromLaunch = false
    /**
     * Set while a WeChat auth request is outstanding. It is cleared by onResp, by the 8000 ms
     * timer, or at once when WeChat is not installed.
     */
    private var loading = false

    override fun initViews() {

    }

    private fun onAgreementClick(view: View?) {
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
     * The received key is not used here. The callback gets 0 before popFragment, which is the
     * reverse of the order in finishWithSuccess.
     */
    private fun onLoginResult(key: AccessKey) {
        callback?.back(0)
        popFragment()
    }

    /**
     * Ignores the requested scope and always passes 2 to the base implementation.
     */
    override fun createViewModel(scope: Int) = super.createViewModel(2)

    /**
     * Each call that passes the guard starts a new 8-second timer before setting loading. Its only
     * effect is clearing loading in onFinish, so a missing response blocks new requests for at
     * most eight seconds.
     */
    private fun startWechatLogin() {
        if (loading) {
            return
        }
        // Clears the loading flag if no auth response arrives in time
        object : CountDownTimer(8000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                loading = false
            }

        }.start()
        loading = true
        // The auth request goes out only when WeChat is installed. Otherwise a toast is shown and
        // loading is cleared at once, and the already started timer clears it again later with no
        // further effect.
        if (AppShareHelper.isWeChatInstalled()) {
            WechatHelper.getInstance().sendAuthRequest()
        } else {
            Toast.show("")
            loading = false
        }
    }

    private fun finishWithSuccess() {
        callback?.back(1)
        popFragment()
    }

    /**
     * mConfirmLayout flips the checkbox so the whole row is tappable. mConfirm, mTips and mInstant
     * all refuse with a toast while the box is unchecked. With the box checked and neither
     * GlobalInstance flag set, mInstant goes to startWechatLogin. If either flag is set, it
     * finishes with result 1 instead.
     */
    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.mConfirmLayout -> {
                binding.mConfirmBox.isChecked = !binding.mConfirmBox.isChecked
            }
            R.id.mConfirm, R.id.mTips -> {
                if (!binding.mConfirmBox.isChecked) {
                    Toast.show("")
                    return
                }
                finishWithSuccess()
            }
            R.id.mInstant -> {
                if (!binding.mConfirmBox.isChecked) {
                    Toast.show("")
                    return
                }
                if (GlobalInstance.instance.isMarketReviewPending() || GlobalInstance.instance.isMajorChannelEnabled()) {
                    finishWithSuccess()
                } else {
                    startWechatLogin()
                }
            }
        }
    }

    override fun initView() {
        LogUtil.logWarning("SplashActivity.enterHome.OverlayLogin")
        WXEntryActivity.addHandler(this)
        // Missing arguments and a missing key both yield false.
        fromLaunch = arguments?.getBoolean("", false) ?: false
        if (fromLaunch) {
            viewModel.fetchConfig()
        }
        val globalInstance = GlobalInstance.instance
        // With either flag set, the box starts unchecked and mTips shows the launcher icon above
        // the app name. mHint is made INVISIBLE, so it keeps its layout space. Otherwise the box
        // starts checked and WechatHelper.getInstance() is called without using its result.
        if (globalInstance.isMarketReviewPending() || globalInstance.isMajorChannelEnabled()) {
            binding.mInstant.setBackgroundResource(R.mipmap.base_big_btn_green)
            binding.mConfirmBox.isChecked = false
            binding.mTips.setCompoundDrawablesWithIntrinsicBounds(
                null,
                activity?.let { ContextCompat.getDrawable(it, R.mipmap.ic_launcher) },
                null,
                null
            )
            binding.mTips.setText(R.string.app_name)
            binding.mHint.visibility = View.INVISIBLE
        } else {
            WechatHelper.getInstance()
            binding.mConfirmBox.isChecked = true
            binding.mInstant.setBackgroundResource(R.mipmap.base_big_btn)
        }
        // Runs after the flag branch so it can override the pre-checked box. The first agreement
        // entry whose channel is the current channel or "all" is chosen, provided
        // compareVersion("1.1.8", conf.version) does not return -1. Any such entry unchecks the
        // box and shows it.
        val commonConfig = globalInstance.commonConfig
        commonConfig?.let { config ->
            config.agreements?.let { agreements ->
                var targetConfig: ChannelConf? = null
                for (conf in agreements) {
                    if ((conf.channel == ChannelConfig.instance.channel || conf.channel == "all") && Helper.compareVersion(
                            "1.1.8",
                            conf.version
                        ) != -1
                    ) {
                        targetConfig = conf
                        break
                    }
                }
                targetConfig?.let {
                    binding.mConfirmBox.isChecked = false
                    binding.mConfirmBox.visibility = View.VISIBLE
                }
            }
        }
        // Applied last, so this requirement unchecks and shows the box whatever the earlier steps
        // set.
        if (App.isPrivacyCheckRequired()) {
            binding.mConfirmBox.isChecked = false
            binding.mConfirmBox.visibility = View.VISIBLE
        }
        binding.mInstant.setOnClickListener(this)
        binding.mConfirm.setOnClickListener(this)
        binding.mConfirmLayout.setOnClickListener(this)
        // mConfirm still gets a listener but starts hidden, and INVISIBLE keeps its space in the
        // layout.
        binding.mConfirm.visibility = View.INVISIBLE
        val linkColor = Color.BLUE
        val textColor = Color.DKGRAY
        // Unlike the agreement panel, the link colour here comes from setForegroundColor on each
        // link segment as well as from its click span.
        SpanUtils.with(binding.mContent).let { rt ->
            rt.append("登录代表同意").append("《用户协议》").setForegroundColor(linkColor).setBold()
                .setClickSpan(linkColor, false) { onAgreementClick(it) }
                .append("").setForegroundColor(textColor).append("").setForegroundColor(linkColor).setBold()
                .setClickSpan(linkColor, false) { onPrivacyClick(it) }.create()
        }
        // The observer is bound to the fragment as lifecycle owner. Each emitted AccessKey leads
        // to onLoginResult.
        viewModel.loginKey.observe(this) {
            onLoginResult(it)
        }
    }

    /**
     * Unregistering before super stops further WeChat responses reaching a fragment whose view is
     * being torn down.
     */
    override fun onDestroyView() {
        WXEntryActivity.removeHandler(this)
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.overlay_wechat

    override fun onBackPressed2() = true

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun onReq(req: BaseReq?) {

    }

    /**
     * loading is cleared for every response, including ones that are not SendAuth.Resp. With
     * ERR_OK, the code is forwarded only when the state equals the string below, and other states
     * are ignored without a message. A user cancel and every other error code each show a toast.
     */
    override fun onResp(baseResp: BaseResp?) {
        loading = false
        when (baseResp) {
            is SendAuth.Resp -> {
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        when (baseResp.state) {
                            "com.priroren.kxssp.wx.fragment_login" -> {
                                viewModel.loginByAuthCode(baseResp.code)
                            }
                        }
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        Toast.show("")
                    }
                    else -> {
                        Toast.show("")
                    }
                }
            }
        }
    }
}
