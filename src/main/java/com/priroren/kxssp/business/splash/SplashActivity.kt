/*
 * Drives the cold start, from the privacy agreement to the main screen. After the agreement it
 * gets an access key, reports device info, loads user info and remote config, then either
 * registers the device or goes straight to the splash ad, and opens MainActivity. Anonymous users
 * pass through a login overlay first. Each step is started by an observer of the previous step's
 * LiveData in SplashViewModel, not called in a fixed sequence. Errors pushed through status open a
 * retry dialog, and WeChat auth responses arrive through onResp to log in by code.
 */
package com.priroren.kxssp.business.splash

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import animation.LogUtil
import channel.ChannelConfig
import com.mivono.base.ui.BaseFragment
import com.mivono.base.ui.VMActivity
import com.mivono.data_core.interceptor.Common
import com.mivono.data_core.share.CoreMMKV
import com.mivono.extension.launchActivity
import com.mivono.extension.toastActivityRes
import com.mivono.utils.Toast
import com.priroren.kxssp.R
import com.priroren.kxssp.application.App
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.ActivitySplashBinding
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.Helper
import com.priroren.kxssp.helper.PermissionsHelper
import com.priroren.kxssp.helper.ad.AdManager
import com.priroren.kxssp.helper.ad.base.AdSplash
import com.priroren.kxssp.helper.ad.interfaces.ISplashEvent
import com.priroren.kxssp.helper.hit.HHit
import com.priroren.kxssp.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.LoginManager
import sdk.SdkInitializer
import sdk.SdkReporter

class SplashActivity : VMActivity<ActivitySplashBinding, SplashViewModel>(), IWXAPIEventHandler {

    /**
     * Built on the first unauthorized callback and reused, so repeated 401s show one dialog.
     */
    private var logoutDialog: AlertDialog? = null
    /**
     * Set by the first showSplashAd call and not reset anywhere in this class, so later calls
     * return at once.
     */
    private var isProcessing = false
    /**
     * Set by onUnauthorized and cleared by checkPermissionsAndEnter after it reports the 401 once.
     */
    private var isLoginExpired = false
    private var statusDialog: AlertDialog? = null
    /**
     * Time of the last back press handled outside a fragment, used for the 800 ms double-press
     * exit.
     */
    private var lastBackPressTime = 0L
    /**
     * showSplashAd skips the ad and enters home while this is false.
     */
    private var hasAccessKey = false
    /**
     * The dialog is built only once, so its button reads this field rather than the key captured
     * by the first event.
     */
    private var statusKey = 0

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun initViews() {
        GlobalInstance.status = 1
        // The positive button retries the failed step for the latest key: 2 registers the device
        // again, 0 fetches the access key, 1 and 4 fetch config. Any other key only dismisses.
        viewModel.status.observe(this) { key ->
            statusKey = key
            if (statusDialog == null) {
                statusDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.title)
                    .setMessage(R.string.region_not_supported)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        when (statusKey) {
                            2 -> viewModel.registerDevice(0)
                            4 -> viewModel.fetchConfig(0)
                            0 -> viewModel.fetchAccessKey(0)
                            1 -> viewModel.fetchConfig(0)
                        }
                        statusDialog?.dismiss()
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        statusDialog?.dismiss()
                        killApp()
                    }.create()
            }
            statusDialog?.show()
        }
        // A new access key continues with the same three steps as the stored-key branch of
        // startPrivacyInit.
        viewModel.accessKey.observe(this) {
            hasAccessKey = true
            reportDeviceInfo()
            viewModel.fetchUserInfo()
            viewModel.fetchConfig()
        }
        // Config is saved before branching. With marketReview the registered observer later
        // reaches showSplashAd through checkPermissionsAndEnter.
        viewModel.config.observe(this) { config ->
            config.save()
            if (config.marketReview) {
                viewModel.registerDevice()
            } else {
                showSplashAd()
            }
        }
        viewModel.registered.observe(this) { locked ->
            val isVivoFakeLock = "major" == "vivo" &&
                    Build.MANUFACTURER != "vivo"
            // The lock result is persisted under "isLockUser" before entering, whatever branch
            // follows.
            CoreMMKV.mmkv.encode("isLockUser", locked || isVivoFakeLock)
            if (locked || isVivoFakeLock) {
                if (locked) {
                    // A locked user is reported as a lockQuery click, and both branches still go
                    // through checkPermissionsAndEnter.
                    HHit.appClick("lockQuery", "")
                } else {
                    App.setReady(true)
                }
                checkPermissionsAndEnter()
            } else {
                checkPermissionsAndEnter()
            }
        }

        // Exit code 1 from the agreement overlay records consent and continues. Any other code
        // ends the process.
        if (Helper.isAgreeInstall()) {
            startPrivacyInit()
        } else {
            navigateFragment(OverlayAgreement::class.java.name, {
                OverlayAgreement { exitCode ->
                    if (exitCode != 1) killApp()
                    else {
                        Helper.agree()
                        startPrivacyInit()
                    }
                }
            })
        }
    }

    override fun initData() {}

    private fun startPrivacyInit() {
        // The spinner stays visible until enterMain runs or an ad loads successfully.
        showLoading()
        PermissionsHelper.initWithAgreePrivacy(this) {
            // Without a stored key, the rest of the chain continues in the accessKey observer once
            // the key arrives.
            if (GlobalInstance.accessKey.isNullOrEmpty()) {
                viewModel.fetchAccessKey()
            } else {
                hasAccessKey = true
                reportDeviceInfo()
                viewModel.fetchUserInfo()
                viewModel.fetchConfig()
            }
        }
    }

    /**
     * 主动结束 Splash Activity
     */
    private fun finishAfterDelay(time: Long) {
        // lifecycleScope cancels this coroutine if the activity is destroyed before the delay
        // ends.
        lifecycleScope.launch {
            delay(time)
            finish()
        }
    }

    /**
     * 进入首页
     */
    private fun enterHome(showLoading: Boolean = true, isCheckOrLocked: Boolean = false) {
        // Passing showLoading = false, as showLoginOverlay does for a non-zero exit, skips the
        // login overlay even for anonymous users and avoids reopening it.
        if (showLoading && GlobalInstance.isAnonymous()) {
            LogUtil.logWarning("SplashActivity.enterHome.login")
            navigateFragment(OverlayLogin::class.java.name, {
                OverlayLogin { enterMain(isCheckOrLocked) }
            })
        } else {
            LogUtil.logWarning("SplashActivity.enterHome.realEnter")
            enterMain(isCheckOrLocked)
        }
    }

    private fun enterMain(animation: Boolean) {
        LogUtil.logWarning("SplashActivity.realEnter")
        SdkInitializer.showMoveFloat()
        if (animation) {
            launchActivity(MainActivity::class.java)
        } else {
            launchActivity(MainActivity::class.java)
        }
        hideLoading()
        // A 100 ms delay lets MainActivity start before the splash finishes.
        finishAfterDelay(100L)
    }

    /**
     * 显示开屏广告
     */
    private fun showSplashAd() {
        // The check and the set happen together under the lock, so duplicate triggers from the
        // config observer and the permission callback run the ad flow once.
        synchronized(this) {
            if (isProcessing) return
            isProcessing = true
        }
        // 优先确定广告配置
        if (!GlobalInstance.isMarketReviewPending()) {
            // Outside pending review, a missing splash ad config enters home at once.
            val confSplash = GlobalInstance.commonConfig?.adConf()?.splash
            if (confSplash == null) {
                Toast.show("")
                enterHome()
                return
            }
        }
        // 确保广告标识存在且有效
        AdManager.ensureAdSdkIsValid(true, "SplashActivity") {}
        // 以下情况不显示开屏，直接进入首页
        if (!hasAccessKey
            || GlobalInstance.isMarketReviewPending()
            || GlobalInstance.isMajorChannelEnabled()
        ) {
            // Reached without an access key, during pending market review, or when the major
            // channel is enabled.
            enterHome()
            return
        }
        // Fallback: if no ad callback cancels this within 6600 ms, home is entered anyway.
        val timeoutAction = lifecycleScope.launch {
            delay(6600L)
            enterHome()
        }
        GlobalInstance.commonConfig?.adConf()?.splash?.let { splash ->
            AdSplash.with(
                this,
                "Splash",
                0,
                binding.adContainer,
                splash,
                object : ISplashEvent() {
                    override fun dismiss() {
                        // The timeout has entered home already
                        if (timeoutAction.isCompleted && !timeoutAction.isCancelled) return
                        timeoutAction.cancel()
                        enterHome()
                    }

                    override fun click() {}
                }
            ).errorCall {
                    // Same guard as dismiss, for load errors.
                    if (timeoutAction.isCompleted && !timeoutAction.isCancelled) return@errorCall
                    timeoutAction.cancel()
                    enterHome()
                }.successCall {
                    hideLoading()
                    // After a successful load the timeout is cancelled, so leaving depends on the
                    // ad's dismiss callback.
                    timeoutAction.cancel()
                    HHit.appPageView("冷启动开屏广告")
                }.load()
        }
    }

    /**
     * OK fetches the access key again and hides the dialog rather than dismissing it, so the same
     * instance can be shown again. Cancel kills the process.
     */
    override fun onUnauthorized() {
        super.onUnauthorized()
        if (logoutDialog == null) {
            logoutDialog = AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("登录已过期或无效用户，试试重新登录吧~")
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    viewModel.fetchAccessKey()
                    logoutDialog?.hide()
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    logoutDialog?.dismiss()
                    killApp()
                }.create()
        }
        logoutDialog?.show()
        // The next permission pass reports this as a 401.
        isLoginExpired = true
    }

    /**
     * 强行退出应用
     */
    private fun killApp() {
        // Each app task is finished and removed before the process kills itself.
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks: List<ActivityManager.AppTask> = am.appTasks
        for (task in tasks) task.finishAndRemoveTask()
        am.killBackgroundProcesses(packageName)
        Process.killProcess(Process.myPid())
    }

    private fun reportDeviceInfo() {
        // With the major channel enabled, videos also start loading.
        if (GlobalInstance.isMajorChannelEnabled()) {
            viewModel.loadVideos()
        }
        // The oaid header goes through toString(), so a missing entry is sent as the text "null".
        SdkReporter.getInstance()
            .report(
                GlobalInstance.uid,
                ChannelConfig.channel,
                GlobalInstance.accessKey ?: "",
                "1.1.8",
                Build.VERSION.SDK_INT.toString(),
                820,
                Common.headers["oaid"].toString(),
                ChannelConfig.getSubChannel(),
                Build.BRAND,
                ChannelConfig.getRomVersion(),
                "",
                App.instance.applicationContext
            )
    }

    /**
     * 切换 Overlay 到登录页
     */
    fun showLoginOverlay() {
        // During pending review, config is fetched again before login is offered. Exit code 0
        // starts login, and any other code enters home without the overlay.
        if (GlobalInstance.isMarketReviewPending()) viewModel.fetchConfig()
        navigateFragment(OverlayLogin::class.java.name, {
            OverlayLogin { exitCode ->
                if (exitCode == 0) LoginManager.getInstance().startLogin() else enterHome(false)
            }
        })
    }

    /**
     * 正常流程验证权限
     */
    private fun checkPermissionsAndEnter() {
        LogUtil.logWarning("SplashActivity.normalProcess")
        // showSplashAd runs only after permissions are handled, and its isProcessing guard keeps
        // the ad flow to a single run.
        PermissionsHelper.applyPermissions(this) {
            showSplashAd()
            if (isLoginExpired) {
                HHit.errorUser("401")
                isLoginExpired = false
            }
        }
    }

    override fun onResp(res: BaseResp) {
        // Only SendAuth responses are handled. ERR_OK logs in only when state matches the login
        // fragment's value, and other states are ignored. Cancel and any other error reopen the
        // login overlay.
        when (res) {
            is SendAuth.Resp -> {
                when (res.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        Toast.show("")
                        showLoginOverlay()
                    }

                    BaseResp.ErrCode.ERR_OK -> {
                        if ("com.priroren.kxssp.wx.fragment_login" == res.state) {
                            viewModel.loginByAuthCode(res.code)
                        }
                    }

                    else -> {
                        Toast.show("")
                        showLoginOverlay()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // A visible BaseFragment handles back first, and the activity goes back only when
        // onBackPressed2 returns false.
        if (currentFragment?.isAdded == true
            && currentFragment?.isDetached != true
            && currentFragment is BaseFragment<*>
        ) {
            val baseFragment = currentFragment as BaseFragment<*>
            if (!baseFragment.onBackPressed2()) {
                super.onBackPressed()
            }
        } else {
            val currentTime = System.currentTimeMillis()
            // Presses at 1000 and 1500 ms are 500 ms apart, which is under 800, so the activity
            // exits. Presses 1000 ms apart only show the exit toast.
            if ((currentTime - lastBackPressTime) < 800) {
                super.onBackPressed()
            } else {
                toastActivityRes(R.string.alert_exit)
            }
            lastBackPressTime = currentTime
        }
    }

    /**
     * 打开转圈
     */
    private fun showLoading() {
        binding.loading.progress.visibility = View.VISIBLE
    }

    /**
     * 隐藏转圈
     */
    private fun hideLoading() {
        binding.loading.progress.visibility = View.GONE
    }

    override fun onReq(baseReq: BaseReq) {}

    override fun onDestroy() {
        // The activity unregisters itself from WXEntryActivity so no later auth response reaches a
        // destroyed activity.
        WXEntryActivity.removeHandler(this)
        super.onDestroy()
    }

}
