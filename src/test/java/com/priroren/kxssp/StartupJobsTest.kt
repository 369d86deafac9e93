/*
 * Follows the app's start-up paths, from SplashActivity through its overlays and dialogs to
 * MainActivity, against Backend.server, whose marketReview, updateForce, locked and failing
 * settings each test adjusts. The helpers build on each other: splash() builds and settles the
 * splash, grantThePermissions answers its notice and its permission request, user() registers and
 * can bind WeChat, and main() does that plus the config before building MainActivity. State shared
 * across tests lives in GlobalInstance, MMKV, the fast-click filter's static field, the ad
 * loader's mode and the backend, so reset() puts it back after each test. started() drains
 * Robolectric's queue of started activities, so each call sees only what was started since the
 * previous one.
 */
package com.priroren.kxssp

import adsdk.UserManager
import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.media.SoundPool
import android.os.Looper
import android.os.Process
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.repository.AccountRepository
import app.repository.ConfigRepository
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.mivono.common.ClickUtils
import com.mivono.data_core.share.CoreMMKV
import com.priroren.kxssp.application.App
import com.priroren.kxssp.business.home.PopupReward
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.profile.FragmentProfile
import com.priroren.kxssp.business.splash.OverlayAgreement
import com.priroren.kxssp.business.splash.OverlayLogin
import com.priroren.kxssp.business.splash.SplashActivity
import com.priroren.kxssp.business.update.OverlayUpdate
import com.priroren.kxssp.business.update.OverlayUpdateMust
import com.priroren.kxssp.common.component.WebFragment
import com.priroren.kxssp.entity.CommonConfig
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.Helper
import com.priroren.kxssp.wxapi.WXEntryActivity
import app.format.CashFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import usecase.AuthApi
import usecase.CacheUseCase
import usecase.ConfigUseCase
import java.util.zip.ZipInputStream
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.test.platform.app.InstrumentationRegistry
import com.priroren.kxssp.entity.AdReward

@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    /**
     * This is a getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * These are the permissions granted up front for the users whose splash should not stop at the
     * permission step.
     */
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)

    /** The clock starts over with each test; a tap of another test would make the first one "too fast". */
    private fun forgetTaps() = ClickUtils::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0)

    @Before
    fun server() {
        Backend.server
        // The tap filter's last time is cleared before each test as well, so its first tap is
        // never taken as too fast.
        forgetTaps()
    }

    @After
    fun reset() {
        forgetTaps()
        // The key, user and config in GlobalInstance are emptied and status is set to -1, so the
        // next test starts without a session.
        GlobalInstance.apply { accessKey = null; user = null; commonConfig = null; status = -1 }
        UserManager.reset()
        SdkAdLoader.mode = 0
        // The backend goes back to the values the tests assume unless they set their own.
        Backend.server.apply { marketReview = true; updateForce = 0; locked = false; failing.clear() }
        App.setReady(false)
        // Recorded kills are cleared, because several tests check wasKilled.
        ShadowProcess.clearKilledProcesses()
    }

    /** Runs the main looper on while the IO threads answer. */
    private fun settle(steps: Int = 30) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** The classes of the activities started since the last call. */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    /**
     * Built and then settled for 30 steps, so the splash has reached its first overlay or dialog.
     */
    private fun splash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { settle() }

    /** OK on the permission notice, then every permission the splash asks for is granted. */
    private fun grantThePermissions(splash: SplashActivity) {
        // The notice's positive button leads, two steps later, to the splash's permission request.
        // The request is granted on the app and answered with a zeroed results array, zero being
        // PERMISSION_GRANTED.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(2)
        val request = shadowOf(splash).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        settle(5)
    }

    /** A registered user (bound to WeChat when asked), as the app holds it after start-up. */
    private fun user(wechat: Boolean = false): String {
        // ConfigUseCase registers and sets the key. With wechat, the auth code "wx" plus the uid
        // binds the account, but the AuthApi answer is not read, so the returned key is the one
        // from registration.
        val repository = AccountRepository.Holder.getInstance()
        GlobalInstance.accessKey = ConfigUseCase(repository).await(Unit).value().accessKey
        if (wechat) AuthApi(repository).await(hashMapOf("authCode" to "wx" + GlobalInstance.uid))
        return GlobalInstance.accessKey!!
    }

    /** MainActivity as the app starts it; [reviewPending]: config marketReview false, where no new-user guide comes over the pages. */
    private fun main(reviewPending: Boolean = false): MainActivity {
        // reviewPending sets the backend's marketReview to false before the config is read, so
        // MainActivity starts without the new-user guide over its pages.
        Backend.server.marketReview = !reviewPending
        user()
        GlobalInstance.commonConfig = CacheUseCase(ConfigRepository.Holder.getInstance()).await(Unit).value()
        GlobalInstance.status = 1
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    /**
     * The dialog's positive button is clicked, and two steps follow so the result can take effect.
     */
    private fun AlertDialog.ok() = getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { settle(2) }

    /**
     * single() fails unless exactly one fragment of type F is attached.
     */
    private inline fun <reified F> MainActivity.overlay() = supportFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun agreementLinksOpenTheShippedPagesAndRefusingEndsTheApp() {
        val splash = splash()
        val agreement = splash.currentFragment as OverlayAgreement
        val text = agreement.binding.mLinkC.text as Spanned
        // Each clickable span in the link text is clicked in turn. It opens a WebFragment whose
        // localUrl names an asset page, and back returns to the agreement; the path between
        // "android_asset/" and "?" is kept.
        val pages = text.getSpans(0, text.length, ClickableSpan::class.java).map { link ->
            link.onClick(agreement.binding.mLinkC)
            settle(6)
            val page = (splash.currentFragment as WebFragment).requireArguments().getString("localUrl")!!
            splash.onBackPressed()
            settle(6)
            page.substringAfter("android_asset/").substringBefore('?')
        }
        assertEquals(listOf("web/agreement.html", "web/third.html"), pages)
        // Opening each path from the assets proves the page is shipped with the app.
        pages.forEach { app.assets.open(it).close() }
        assertSame(agreement, splash.currentFragment)
        // Refusing kills the process and leaves the install not agreed.
        agreement.binding.mNotAccept.performClick()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(Helper.isAgreeInstall())
    }

    @Test
    fun registrationIsRetriedThenTheDialogRepeatsItAndTheUserIsRead() {
        // The agreement is given beforehand, so the splash goes straight to registration, which
        // the backend fails.
        Helper.agree()
        Backend.server.failing += "GET /bp/user/register"
        val splash = splash()
        // No dialog comes at first, because the registration is retried before the user is asked.
        assertNull(ShadowDialog.getLatestDialog())
        // After 60 more steps the retries are spent and the dialog shows. OK while the request
        // still fails leaves it showing, and OK after the failures are cleared closes it.
        settle(60)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.ok()
        settle(10)
        assertTrue(dialog.isShowing)
        Backend.server.failing.clear()
        dialog.ok()
        settle()
        assertFalse(dialog.isShowing)
        // The key is saved to MMKV, and the user is read back with the uid's id.
        assertEquals(GlobalInstance.accessKey, CoreMMKV.mmkv.decodeString("accessKey", null))
        assertEquals(GlobalInstance.uid, GlobalInstance.user!!.id.toString())
        assertFalse(splash.isFinishing)
    }

    @Test
    fun withMarketReviewTheConfigIsSavedThenTheLockQueryAndPermissionsLeadToTheSplashAd() {
        Helper.agree()
        val splash = splash()
        // Both the config saved in MMKV under its class name and the one in GlobalInstance have
        // marketReview true.
        val saved = CoreMMKV.mmkv.decodeParcelable(CommonConfig::class.java.name, CommonConfig::class.java)!!
        assertTrue(saved.marketReview && GlobalInstance.commonConfig!!.marketReview)
        // Decoded with a default of true, isLockUser reads false, so the lock query was answered
        // and its result saved.
        assertFalse(CoreMMKV.mmkv.decodeBool("isLockUser", true))
        // The ad container has one child before the permissions are granted and two after, when
        // the splash ad is added.
        assertEquals(1, splash.binding.adContainer.childCount)
        grantThePermissions(splash)
        assertEquals(2, splash.binding.adContainer.childCount)
    }

    @Test
    fun aConfigWithoutASplashAdGoesOnToTheLogin() {
        Helper.agree()
        val splash = splash()
        // The config is replaced before the permissions with one that has no ad positions, so the
        // login overlay comes next instead of an ad.
        GlobalInstance.commonConfig = CommonConfig(marketReview = true) // no ad positions
        grantThePermissions(splash)
        assertTrue(splash.currentFragment is OverlayLogin)
    }

    @Test
    fun aReturningUserSeesTheSplashAdThenTheHome() {
        Helper.agree()
        // A saved key from a WeChat-bound user, with every permission granted beforehand, lets the
        // splash go straight to its ad.
        CoreMMKV.mmkv.encode("accessKey", user(wechat = true))
        shadowOf(app).grantPermissions(*permissions)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle(10)
        assertEquals(2, splash.binding.adContainer.childCount)
        // After 10 steps the ad shows and nothing has been started yet. Thirty more steps start
        // MainActivity and finish the splash.
        assertEquals(emptyList<String>(), started())
        settle()
        assertEquals(listOf(MainActivity::class.java.name), started())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aLockedAnswerStartsTheVideoAndProfileTabsWhoseProfileShowsTheUser() {
        Backend.server.locked = true
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) } // the video tab's feed
        Helper.agree()
        CoreMMKV.mmkv.encode("accessKey", user(wechat = true))
        shadowOf(app).grantPermissions(*permissions)
        splash()
        settle()
        assertTrue(CoreMMKV.mmkv.decodeBool("isLockUser", false))
        // MainActivity is built from the intent the splash started, so it runs with what the
        // splash set up for a locked user.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        val tabs = main.binding.tabLayout
        // A locked user gets only two tabs, the video tab and the profile tab, in that order.
        assertEquals(listOf("视频", "我的"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
        main.selectTab(1)
        settle()
        val profile = main.supportFragmentManager.fragments.filterIsInstance<FragmentProfile>().single().binding
        // A WeChat-bound user's nickname is its own fixed prefix followed by the uid.
        assertEquals("微信用户" + GlobalInstance.uid, profile.nickNameText.text.toString())
        assertEquals(GlobalInstance.uid, profile.userIdText.text.toString())
    }

    @Test
    fun weChatLoginNeedsTheBoxThenBindsSavesTheKeyAndOpensMain() {
        Helper.agree()
        shadowOf(app).grantPermissions(*permissions)
        // Registering an activity of the WeChat package makes the package manager report WeChat as
        // installed.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))
        SdkAdLoader.mode = 1
        val splash = splash()
        val login = (splash.currentFragment as OverlayLogin).binding
        // The box starts checked, and the first tap on its layout unchecks it, so the login tap
        // only shows one toast and starts nothing. A second tap checks it again, and the login
        // then starts WXEntryActivity.
        assertTrue(login.mConfirmBox.isChecked)
        login.mConfirmLayout.performClick()
        settle(6)
        ShadowToast.reset()
        login.mInstant.performClick()
        settle(6)
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(emptyList<String>(), started())
        login.mConfirmLayout.performClick()
        settle(6)
        login.mInstant.performClick()
        val wx = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, wx.component!!.className)
        // Building WXEntryActivity from that intent completes the login: the key is saved, wxCode
        // is set, the user is no longer anonymous and MainActivity is started.
        Robolectric.buildActivity(WXEntryActivity::class.java, wx).setup()
        settle()
        assertEquals(GlobalInstance.accessKey, CoreMMKV.mmkv.decodeString("accessKey", null))
        assertFalse(GlobalInstance.user!!.wxCode.isNullOrEmpty())
        assertFalse(GlobalInstance.isAnonymous())
        assertEquals(listOf(MainActivity::class.java.name), started())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aTabTapSwitchesWithTheClickSoundAndTheUpdateIsDownloadedAndHandedToTheInstaller() {
        val main = main(reviewPending = true)
        val update = main.overlay<OverlayUpdate>()
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000) // free space for the download
        // Confirm downloads the package, then starts an ACTION_VIEW intent typed as a package
        // archive.
        update.binding.root.findViewById<View>(R.id.confirm_button)!!.performClick()
        settle()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        val version = update.binding.root.findViewById<TextView>(R.id.title_text)!!.text.toString()
        // The package is opened through the content resolver as a zip, and the text of its first
        // entry must start with the overlay's version title followed by a space.
        val shipped = ZipInputStream(app.contentResolver.openInputStream(install.data!!)!!.readBytes().inputStream()).run { nextEntry; readBytes().decodeToString() }
        assertTrue(version.isNotEmpty() && shipped.startsWith("$version "))
        // tapped again, the finished package goes to the installer once more
        update.binding.root.findViewById<View>(R.id.confirm_button)!!.performClick()
        settle(2)
        // A second confirm hands the same uri to the installer instead of downloading again.
        assertEquals(install.data, shadowOf(app).nextStartedActivity.data)
        settle(6)
        // Cancel removes the overlay, which leaves the tabs free to be tapped.
        update.binding.root.findViewById<View>(R.id.cancel_button)!!.performClick()
        settle(3)
        assertFalse(update.isAdded)
        ((main.binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(2)).performClick()
        settle(3)
        assertEquals(2, main.binding.viewPager.currentItem)
        // soundPool is a lazy property, so its backing field is soundPool$delegate; the shadow of
        // the pool it holds tells whether R.raw.click was played.
        val sounds = MainActivity::class.java.getDeclaredField("soundPool\$delegate").apply { isAccessible = true }
        assertTrue(shadowOf((sounds.get(main) as Lazy<*>).value as SoundPool).wasResourcePlayed(R.raw.click))
    }

    @Test
    fun aForcedUpdateCannotBeLeftByBackAndItsExitEndsTheApp() {
        // updateForce 1 makes the update overlay the forced kind.
        Backend.server.updateForce = 1
        val main = main(reviewPending = true)
        val must = main.overlay<OverlayUpdateMust>()
        // Back must not dismiss the forced overlay, and its exit button kills the process.
        main.onBackPressed()
        assertTrue(must.isVisible)
        must.binding.root.findViewById<View>(R.id.exit_button)!!.performClick()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun theBoxRewardPlaysAVideoShowsTheAmountsAndCountsDown() {
        // updateForce -1 keeps the update overlay away, so the box can be tapped.
        Backend.server.updateForce = -1
        val main = main()
        // Tapping the box shows PopupReward. Its OK runs the reward, and the amounts land in
        // rewardData and in the title and amount texts.
        main.binding.boxAnimation.performClick()
        settle(6)
        main.overlay<PopupReward>().binding.popupOkTv.performClick()
        settle()
        val reward = main.viewModel.rewardData.value!!
        assertTrue(reward.red > 0 && reward.yb > 0)
        assertEquals("宝箱奖励", main.binding.tvRewardTitle.text.toString())
        // red is shown through CashFormatter.formatCashInt, and yb is shown as it is.
        assertEquals("+${CashFormatter.formatCashInt(reward.red)}元", main.binding.tvRedReward.text.toString())
        assertEquals("+${reward.yb}", main.binding.tvYbReward.text.toString())
        assertTrue(main.boxCountingDown)
        // A second tap during the countdown shows no popup, and the timer text keeps its fixed
        // ending; 60 s of looper time then end the countdown.
        main.binding.boxAnimation.performClick()
        settle(6)
        assertTrue(main.supportFragmentManager.fragments.none { it is PopupReward })
        assertTrue(main.binding.tvBoxTimer.text.endsWith("后继续领取"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertFalse(main.boxCountingDown)
    }

    @Test
    fun anExpiredSessionLogsOutAndReturnsToTheSplash() {
        // An expired key, with a minimal config and status 1, so MainActivity starts and its first
        // request is refused.
        GlobalInstance.accessKey = "k_1_expired"
        GlobalInstance.commonConfig = CommonConfig(marketReview = true)
        GlobalInstance.status = 1
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Draining the queue here means the later check sees only what the dialog's OK starts.
        started()
        (ShadowDialog.getLatestDialog() as AlertDialog).ok()
        // OK clears the key in memory, empties the saved one, starts the splash and finishes main.
        assertNull(GlobalInstance.accessKey)
        assertEquals("", CoreMMKV.mmkv.decodeString("accessKey", null))
        assertEquals(listOf(SplashActivity::class.java.name), started())
        assertTrue(main.isFinishing)
    }

    @Test
    fun aNewIntentLeavesOneObserverForEachMessageAndReward() {
        Backend.server.updateForce = -1
        val main = main(reviewPending = true)
        var changes = 0
        main.addDataObserver(object : MainActivity.DataObserver { override fun onDataChanged() { changes++ } })
        // After a new intent, one message must give exactly one toast and one reward value exactly
        // one data change, so each observer is still attached only once.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent())
        ShadowToast.reset()
        main.viewModel.showMessage("x")
        (main.viewModel.rewardData as MutableLiveData<AdReward>).value = AdReward(red = 1)
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(1, changes)
    }

    @Test
    fun backTwiceQuicklyLeavesMain() {
        Backend.server.updateForce = -1
        val main = main(reviewPending = true)
        // The first back leaves main open, and a second back right after it, with no looper time
        // in between, finishes it.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
