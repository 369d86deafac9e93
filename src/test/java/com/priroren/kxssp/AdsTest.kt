/*
 * Robolectric tests that drive the ad, permission and drama helpers through a FragmentActivity.
 * setUp builds the activity and resets shared globals: the access key, a config with marketReview,
 * and the static video state. tearDown restores the loader mode and the App ready flag. Most tests
 * start a flow, advance the paused main looper with idle, and then assert on callbacks, counters,
 * dialogs or started activities. The tests expect SdkAdLoader.mode 2 to make a video end without
 * its reward.
 */
package com.priroren.kxssp

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.priroren.kxssp.application.App
import com.priroren.kxssp.entity.AdConf
import com.priroren.kxssp.entity.CommonConfig
import com.priroren.kxssp.entity.Permission
import com.priroren.kxssp.entity.PermissionConf
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.DpHelper
import com.priroren.kxssp.helper.PermissionsHelper
import com.priroren.kxssp.helper.ad.AdHelper
import com.priroren.kxssp.helper.ad.AdManager
import com.priroren.kxssp.helper.ad.base.AdSplash
import com.priroren.kxssp.helper.ad.base.AdVideo
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo
import com.priroren.kxssp.helper.ad.interfaces.ISplashEvent
import com.priroren.kxssp.helper.ad.type.RewardVideoAd
import com.priroren.kxssp.helper.hit.HHit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // The value is unused; only the access, with whatever loading Backend does, matters.
        Backend.server
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GlobalInstance.accessKey = "k_5_x"
        GlobalInstance.commonConfig = CommonConfig(marketReview = true)
        // Clears static video state a previous test may have left, so each play starts fresh.
        AdVideo.onVideo = false
        AdVideo.lastCompleteMills = 0
    }

    @After
    fun tearDown() {
        // Static state outlives each test, so the mode and ready flag are put back here.
        SdkAdLoader.mode = 0
        App.setReady(false)
    }

    /**
     * Advances the main looper by the given seconds, running the tasks due in that span; 0 runs
     * only what is due now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Plays one rewarded video as the screens do; returns the eCPM handed on, or the error. */
    private fun playVideo(): Pair<Int?, String?> {
        var got: Int? = null
        var error: String? = null
        AdVideo.with(activity, "任务", 1, object : IRewardVideo {
            override fun videoComplete(ecpm: Int) {
                got = ecpm
            }
        }, 100).errorCall { error = it }.load()
        // Lets the posted load and play steps run within three seconds before the outcome is read.
        idle(3)
        return got to error
    }

    @Test
    fun rewardedVideoEndsInVideoCompleteWithEcpm() {
        // The expected 123 shows that the 123.7 handed on is truncated, not rounded.
        System.setProperty("stub.ecpm", "123.7")
        val before = AdHelper.videoCount
        try {
            assertEquals(123 to null, playVideo())
        } finally {
            // Cleared in finally so a failed assertion does not leak the property into later
            // tests.
            System.clearProperty("stub.ecpm")
        }
        // A completed play adds exactly one to the shared video counter.
        assertEquals(before + 1, AdHelper.videoCount)
        assertFalse(AdVideo.onVideo)
    }

    @Test
    fun videoClosedEarlyEndsInErrorCall() {
        // In mode 2 the play ends early, so errorCall gets the message and videoComplete is never
        // called.
        SdkAdLoader.mode = 2
        assertEquals(null to "未完成播放", playVideo())
        assertFalse(AdVideo.onVideo)
    }

    @Test
    fun rewardVideoDelegateGrantsOnlyAfterTheReward() {
        val got = mutableListOf<Int>()
        val listener = object : IRewardVideo {
            override fun videoComplete(ecpm: Int) {
                got += ecpm
            }
        }
        // The first render uses the default mode; the second, after the switch to mode 2, should
        // grant nothing.
        RewardVideoAd().renderVideo(CAdVideoData<Any>(), activity, listener)
        idle(3)
        SdkAdLoader.mode = 2
        RewardVideoAd().renderVideo(CAdVideoData<Any>(), activity, listener)
        idle(3)
        // Only the default-mode render reached videoComplete, with 100.
        assertEquals(listOf(100), got)
    }

    @Test
    fun adClickIsRecordedUnderTheClickAction() {
        PermissionsHelper.initThird()
        HHit.adData("任务", "1", "video", HHit.AdAction.click)
        val end = System.currentTimeMillis() + 5000
        var hit: String? = null
        // Polls the log every 20 ms for up to five seconds, since the hit may be logged
        // asynchronously.
        while (hit == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            hit = ShadowLog.getLogsForTag("SensorsDataAPI").map { it.msg }.firstOrNull { " AdData {" in it }
        }
        // The JSON after the " AdData " prefix carries the action as a string.
        assertEquals("click", JSONObject(hit!!.substringAfter(" AdData ")).getString("ad_action"))
    }

    @Test
    fun splashDismissesIntoItsEvent() {
        val container = FrameLayout(activity)
        var dismissed = 0
        AdSplash.with(activity, "开屏", 0, container, 1, object : ISplashEvent() {
            override fun click() {}
            override fun dismiss() {
                dismissed++
            }
        }).load()
        idle()
        // Right after load the splash view is in the container and not yet dismissed; three more
        // seconds later dismiss has run exactly once.
        assertEquals(1, container.childCount)
        assertEquals(0, dismissed)
        idle(3)
        assertEquals(1, dismissed)
    }

    @Test
    fun insertAdShowsAfterTheConfiguredSkips() {
        GlobalInstance.commonConfig = CommonConfig(marketReview = true, insertSkipTimes = 2, showInsertAd = true)
        AdHelper.resetInsertAdSkip()
        // MainActivity.showInsertAd: a skip is counted until the insert is due, then the count starts over.
        val shown = (1..6).map { AdHelper.shouldShowInsert().also { if (it) AdHelper.resetInsertAdSkip() else AdHelper.insertAdSkip() } }
        // With insertSkipTimes 2 the calls go skip, skip, show; the show resets the count, so
        // calls four to six repeat the cycle.
        assertEquals(listOf(false, false, true, false, false, true), shown)
    }

    /** Runs applyPermissions, agrees in the explanation dialog and answers Android's request. */
    private fun applyAnswering(granted: Boolean): Boolean {
        var after = false
        PermissionsHelper.applyPermissions(activity) { after = true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        // The grant is recorded in the shadow application as well, so later permission checks see
        // it too, not only the result passed to the activity.
        if (granted) shadowOf(App.instance).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        idle()
        return after
    }

    /**
     * Walks the activities started for a result until one opened the app details settings or none
     * are left.
     */
    private fun settingsOpened() = generateSequence { shadowOf(activity).nextStartedActivityForResult }
        .any { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }

    @Test
    fun grantedPermissionsGoOn() {
        assertTrue(applyAnswering(granted = true))
    }

    @Test
    fun refusedForcedPermissionsStopAtTheSettings() {
        // Under the base config a refusal keeps the callback from running and opens the settings
        // instead.
        assertFalse(applyAnswering(granted = false))
        assertTrue(settingsOpened())
    }

    @Test
    fun refusedOptionalPermissionGoesOn() {
        // Marks the app ready for this test; tearDown resets it.
        App.setReady(true)
        GlobalInstance.commonConfig = CommonConfig(marketReview = true, permissions = listOf(
            PermissionConf("major", "1.0.0", location = Permission(apply = true, force = false))))
        // The location entry for channel major is applied but not forced, so a refusal still runs
        // the callback and opens no settings.
        assertTrue(applyAnswering(granted = false))
        assertFalse(settingsOpened())
    }

    @Test
    fun adSdkInitStartsTheDramaSdkWhosePagesAndSearchReachTheCallers() {
        GlobalInstance.commonConfig = CommonConfig(marketReview = true, ad = AdConf(ttAppId = "tt"))
        var inited: Boolean? = null
        // The callback receives whether the SDK started.
        AdManager.ensureAdSdkIsValid(true, "splash") { inited = it }
        idle()
        assertEquals(true, inited)
        assertTrue(AdManager.adSdkIsValid())
        assertTrue(DpHelper.isDPInited)
        // FilmNew's paging: the first answer's total gives the last page, read next.
        val pages = mutableListOf<List<DPDrama>>()
        var total = 0
        val callback = object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, msg: String?) {}
            override fun onSuccess(dramas: List<DPDrama>, ext: Map<String, Any>) {
                pages += dramas
                total = ext["total"].toString().toInt()
            }
        }
        DPSdk.factory().requestAllDrama(1, 4, callback)
        idle()
        // Last page by ceiling division: a total of 10 at 4 per page gives (10 + 3) / 4 = 3.
        DPSdk.factory().requestAllDrama((total + 3) / 4, 4, callback)
        idle()
        assertEquals(4, pages[0].size)
        // The last page holds the remainder, or a full page: total 10 gives 10 - 9 / 4 * 4 = 10 -
        // 8 = 2, and total 8 gives 8 - 7 / 4 * 4 = 4.
        assertEquals(total - (total - 1) / 4 * 4, pages[1].size)
        val title = pages[1].last().title
        // Searches by five characters taken from the middle of the last title, which needs titles
        // of seven characters or more; the results arrive as the third page.
        DPSdk.factory().searchDrama(title.substring(2, 7), true, 1, 20, callback)
        idle()
        assertTrue(pages[2].any { it.title == title })
    }

    @Test
    fun drawFeedClearsTheRefreshFlag() {
        val widget = DpHelper.createVideoDraw(0)!!
        // commitNow attaches the fragment synchronously so the widget is live before refresh.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget.fragment).commitNow()
        // Attaching the feed leaves the flag cleared; after it is set to true, refresh must clear
        // it again.
        assertFalse(DpHelper.isRefresh)
        DpHelper.isRefresh = true
        widget.refresh()
        assertFalse(DpHelper.isRefresh)
    }
}
