/*
 * Drives the profile, account, location, analytics, video caching and videogroup screens against
 * Backend.server under Robolectric. Before each test a registered key, the common config and
 * status 1 are put into GlobalInstance, the backend's update overlay is turned off, and every
 * video the shadow media player opens lasts 2 s. After each test, the ready flag, the ad SDK,
 * DataSet.items, the stub.address property and the backend's failure list and update flag are
 * restored, since all of them outlive a test. Screens are built with Robolectric. waitFor then
 * runs the main looper in 100 ms steps, with short real sleeps so that work on other threads can
 * answer, until a condition gives a value. tap first waits out the fast-click filter so each tap
 * is counted.
 */
package com.priroren.kxssp

import adsdk.UserManager
import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.data.HomeCache
import app.repository.AccountRepository
import app.repository.ConfigRepository
import com.mivono.common.ClickUtils
import com.mivono.data_core.exceptions.ClientException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.interceptor.Common
import com.mivono.data_core.share.CoreMMKV
import com.priroren.kxssp.application.App
import com.priroren.kxssp.business.invite.FillCodeFragment
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.profile.FragmentAbout
import com.priroren.kxssp.business.profile.FragmentProfile
import com.priroren.kxssp.business.profile.FragmentUnregistered
import com.priroren.kxssp.business.splash.SplashActivity
import com.priroren.kxssp.business.splash.SplashViewModel
import com.priroren.kxssp.business.videogroup.DataSet
import com.priroren.kxssp.business.videogroup.FakeInstallFragment
import com.priroren.kxssp.business.videogroup.FakeVideoFragment
import com.priroren.kxssp.business.videogroup.FakeWithdrawFragment
import com.priroren.kxssp.business.videogroup.LocalConfigFragment
import com.priroren.kxssp.common.component.WebActivity
import com.priroren.kxssp.common.component.WebFragment
import com.priroren.kxssp.entity.HomeEntity
import com.priroren.kxssp.entity.SimpleVideoBean
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.PermissionsHelper
import com.priroren.kxssp.helper.video.VideoCacheManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import usecase.CacheUseCase
import usecase.ConfigUseCase
import usecase.UserInfoUseCase
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * This is a getter, so each use asks Robolectric for the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val account = AccountRepository.Holder.getInstance()

    @Before
    fun register() {
        // Its value is unused: the line makes sure Backend.server is initialised before the
        // registration below.
        Backend.server
        GlobalInstance.accessKey = ConfigUseCase(account).await(Unit).value().accessKey
        // The common config goes into GlobalInstance before any screen is built, because the
        // profile reads from it, e.g. marketReview.
        GlobalInstance.commonConfig = CacheUseCase(ConfigRepository.Holder.getInstance()).await(Unit).value()
        GlobalInstance.status = 1
        Backend.server.updateForce = -1 // no update overlay over the pages
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) } // every video: 2 s
    }

    @After
    fun reset() {
        // Each test chooses the channel through main(major); setting false here keeps one test's
        // choice from reaching the next.
        App.setReady(false)
        UserManager.reset()
        DataSet.items.clear()
        // The location test sets this property, and it has to be gone before any other test runs.
        System.clearProperty("stub.address")
        // The failure list and the update flag go back to a backend that answers every request;
        // register sets the flag to -1 again before the next test.
        Backend.server.failing.clear()
        Backend.server.updateForce = 0
    }

    /** Runs the main looper on (100 ms a step) while the IO threads answer, until [what] gives a value. */
    private fun <T> waitFor(what: () -> T?): T {
        // 300 tries of 100 ms of looper time give 30 s of simulated time and about 6 s of real
        // sleep. A null from what means "not yet", and any non-null value is returned at once.
        repeat(300) {
            // The return inside let leaves waitFor itself, not just the lambda.
            what()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun tap(v: View) {
        ClickUtils.isFastClick() // the filter's last tap may stem from an earlier test's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the fast-click filter
        // The click runs only once the filter's window has passed, and idle() then runs whatever
        // the click posted, so the caller sees the effect at once.
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The main screen; on the major channel (App ready) its tabs are the video feed and the profile. */
    private fun main(major: Boolean = true): MainActivity {
        // The ready flag is set before MainActivity is built, because the activity picks its tabs
        // while it is created.
        App.setReady(major)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun profile(main: MainActivity): FragmentProfile {
        // Tab 1 is the profile; the first wait holds until exactly one resumed FragmentProfile
        // exists, the second until its view model has a non-empty user id, so the binding the
        // caller reads is filled.
        main.selectTab(1)
        val profile = waitFor { main.supportFragmentManager.fragments.filterIsInstance<FragmentProfile>().singleOrNull()?.takeIf { it.isResumed } }
        waitFor { profile.viewModel.userIdText.value?.takeIf { it.isNotEmpty() } }
        return profile
    }

    @Test
    fun profileShowsTheUserItsRowsOpenTheirPagesAndLogoutGoesBackToTheSplash() {
        val main = main()
        val profile = profile(main)
        val b = profile.binding
        // The nickname is a fixed prefix followed by the uid, and the id row shows the uid alone.
        assertEquals(listOf("游客" + GlobalInstance.uid, GlobalInstance.uid), listOf(b.nickNameText, b.userIdText).map { it.text.toString() })
        assertFalse(b.rlyInviteCode.isVisible) // an anonymous user: no invite row
        assertTrue(b.rlyFillCode.isVisible && b.crlySetting.isVisible && b.rlyAboutUs.isVisible)

        // open taps a row and returns the new current fragment, checking that it replaced the one
        // shown before and that it is visible. back pops the fragment and runs the looper, so the
        // next open starts from the profile again.
        fun open(row: View): Fragment = main.currentFragment.let { before ->
            tap(row)
            main.currentFragment!!.also { assertTrue(it !== before && it.isVisible) }
        }
        fun back() = main.onBackPressed().also { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(open(b.crlySetting) is FragmentUnregistered).also { back() }
        assertTrue(open(b.rlyFillCode) is FillCodeFragment).also { back() }
        assertTrue(open(b.rlyAboutUs) is FragmentAbout).also { back() }
        // The agreement and privacy rows each open a WebFragment, whose WebView must have last
        // loaded a url that contains the page name and the start of its query.
        for ((row, page) in listOf(b.rlyAgreement to "Agreement.html?", b.rlyPrivacy to "Privacy.html?")) {
            val web = open(row) as WebFragment
            assertTrue(shadowOf(web.binding.root.findViewById<WebView>(R.id.web_view)).lastLoadedUrl.contains(page))
            back()
        }

        // Contact us leaves MainActivity by starting WebActivity, which is then built from that
        // same intent so its loaded url can be checked for the uid parameter.
        tap(b.rlyContactUs)
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, chat.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, chat).setup().get()
        val url = shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertTrue(url, url.startsWith("https://chat.example/chat.html?") && "userId=${GlobalInstance.uid}&" in url)

        // Logout starts the splash, finishes main, drops the accessKey header and leaves the saved
        // key empty.
        tap(b.rlyEsc)
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        assertNull(Common.headers["accessKey"])
        assertEquals("", CoreMMKV.mmkv.decodeString("accessKey", null))
    }

    @Test
    fun underMarketReviewTheProfileHidesFillCodeSettingsAndAbout() {
        // With marketReview false on a copy of the config, the fill code, settings and about rows
        // are hidden, while logout and contact us stay.
        GlobalInstance.commonConfig = GlobalInstance.commonConfig!!.copy(marketReview = false)
        val b = profile(main()).binding
        assertFalse(b.rlyFillCode.isVisible || b.crlySetting.isVisible || b.rlyAboutUs.isVisible)
        assertTrue(b.rlyEsc.isVisible && b.rlyContactUs.isVisible)
    }

    @Test
    fun cancellingTheAccountRemovesItOnTheServerThenLogsOutAndExits() {
        val main = main()
        // Settings opens FragmentUnregistered, and its cancel row is tapped twice: first while the
        // backend fails the cancel request, then after the failures are cleared.
        tap(profile(main).binding.crlySetting)
        val key = GlobalInstance.accessKey
        val cancel = (main.currentFragment as FragmentUnregistered).binding.crlyUnRegistered
        // An entry in failing is a method and a path, and that request is then answered with a
        // failure, shown as the toast text checked below.
        Backend.server.failing += "GET /bp/user/cancelUser"
        tap(cancel)
        assertEquals("unavailable", waitFor { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() })
        assertEquals(key, GlobalInstance.accessKey) // a failed cancel keeps the account
        Backend.server.failing.clear()
        tap(cancel)
        // A successful cancel ends with the app killing its own process; the wait polls the shadow
        // until the kill is recorded. After that the header must be gone and the package sent to
        // the background.
        waitFor { ShadowProcess.wasKilled(Process.myPid()).takeIf { it } }
        assertNull(Common.headers["accessKey"])
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        assertEquals(app.packageName, shadowOf(am).backgroundPackage)
        // Putting the old key back shows that the server removed the account, because the user
        // info request now fails with 401.
        GlobalInstance.accessKey = key
        assertEquals(401, ((UserInfoUseCase(account).await(Unit) as Either.Left).a as ClientException).code)
    }

    @Test
    fun theLocationFixIsUploadedOnceADayWithNoNullInTheQuery() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val key = GlobalInstance.accessKey!!
        // Storing day 0 as the last upload day makes the first init count as a new day, so the fix
        // is sent.
        CoreMMKV.mmkv.encode("lbsUploadDay", 0)
        System.setProperty("stub.address", "Zhejiang") // a fix that names the province alone
        PermissionsHelper.initWithPermissions(app)
        // lbs(key) returns what arrived for that key, and stays null until an upload comes in.
        val sent = waitFor { Backend.server.lbs(key) }
        // With only the province known, every other text field is sent as an empty string rather
        // than null, and the coordinates are 0.0.
        assertEquals(mapOf("userId" to GlobalInstance.uid, "latitude" to "0.0", "longitude" to "0.0", "province" to "Zhejiang",
            "city" to "", "cityCode" to "", "district" to "", "adcode" to ""), sent)
        System.clearProperty("stub.address")
        PermissionsHelper.initWithPermissions(app) // the same day: nothing sent
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        // assertSame checks for the very same map object, so no second upload replaced it within
        // the 300 ms.
        assertSame(sent, Backend.server.lbs(key))
        CoreMMKV.mmkv.encode("lbsUploadDay", 0) // another day
        PermissionsHelper.initWithPermissions(app)
        // Once the day is reset again and stub.address is cleared, the new fix carries a city, and
        // the wait ends when a non-empty one arrives.
        assertEquals("Hangzhou", waitFor { Backend.server.lbs(key)?.get("city")?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun hitsReachTheAnalyticsStandInWithTheirDefaultProperties() {
        PermissionsHelper.initThird() // analytics starts with the permission step
        // Stopping the only activity sends the app to the background, which produces the analytics
        // hit waited for below.
        Robolectric.buildActivity(WebActivity::class.java).setup().stop() // the app goes to the background
        // The wait holds for a log line under the SensorsDataAPI tag that contains an AppUse
        // event; the JSON after the event name holds its properties.
        val hit = waitFor { ShadowLog.getLogsForTag("SensorsDataAPI").map { it.msg }.firstOrNull { " AppUse {" in it } }
        val props = JSONObject(hit.substringAfter(" AppUse "))
        assertEquals(GlobalInstance.uid, props.getString("userId"))
        assertEquals("major", props.getString("channel"))
        assertEquals("kxssp", props.getString("product"))
        assertEquals(1, props.getInt("is_anonymity"))
        // minus must be exactly end_time minus begin_time.
        assertEquals(props.getLong("end_time") - props.getLong("begin_time"), props.getLong("minus"))
    }

    @Test
    fun videosLoadedAtTheSplashAreCachedThenServedFromTheirLocalFiles() {
        // loadVideos fills DataSet.items. The test waits for 10 videos, then until no answer from
        // getVideoRes starts with http, which means every one is a local path.
        SplashViewModel().loadVideos()
        val videos = waitFor { DataSet.items.toList().takeIf { it.size == 10 } }
        val files = waitFor { videos.map { VideoCacheManager.getVideoRes(it) }.takeIf { l -> l.none { it.startsWith("http") } } }
        // Each local file must hold the same bytes that its url serves.
        videos.zip(files).forEach { (video, file) -> assertArrayEquals(URL(video.url).readBytes(), File(file).readBytes()) }
        // a cached file that won't play is cleared: served from the backend again, then cached anew
        assertTrue(VideoCacheManager.clearLocalFile(videos[0]))
        // Right after clearing, the remote url is served again; the wait ends once the returned
        // path is a file that exists.
        assertEquals(videos[0].url, VideoCacheManager.getVideoRes(videos[0]))
        waitFor { VideoCacheManager.getVideoRes(videos[0]).takeIf { File(it).exists() } }
    }

    @Test
    fun fakeVideoPlaysTheDataSetVideoAndLeadsToTheInstallWhoseRestartClearsTheStore() {
        // Video 77 is served from the backend's files path.
        val video = SimpleVideoBean(77, Backend.server.url() + "files/video/77.mp4")
        DataSet.items.add(video)
        val played = ArrayList<DataSource>()
        // This provider records each data source the player opens, so the last one can be compared
        // with the video's url.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(2000, 0) }
        val main = main(major = false) // the major channel's feed would take DataSet's videos
        // The video screen is opened directly by class name, with a factory for the fragment.
        main.navigateFragment(FakeVideoFragment::class.java.name, { FakeVideoFragment() })
        val fake = waitFor { (main.currentFragment as? FakeVideoFragment)?.takeIf { it.isResumed } }
        val cover = waitFor { fake.binding.coverImage.takeIf { it.isVisible } } // shown once the video has played
        assertEquals(DataSource.toDataSource(video.url), played.last())
        assertFalse(fake.binding.descText.isVisible)
        // Tapping the progress bar leads on to FakeInstallFragment; the video fragment is removed,
        // and its cover is no longer shown.
        tap(fake.binding.progressBar)
        val install = waitFor { main.supportFragmentManager.fragments.filterIsInstance<FakeInstallFragment>().firstOrNull() }
        assertFalse(fake.isAdded || cover.isShown)
        tap(install.binding.bannerImage) // the install button
        val restart = waitFor { install.binding.arrowImage.takeIf { it.isVisible } }
        // A probe value is written to MMKV before the restart. The restart clears the store, so
        // the probe reads back null, and the splash is started.
        CoreMMKV.mmkv.encode("probe", "kept")
        tap(restart)
        assertNull(CoreMMKV.mmkv.decodeString("probe", null))
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun fakeWithdrawListsItsAmountsAndLocalConfigEditsTheStepAndRedBag() {
        // Clearing the cached home means the later wait for HomeCache.getHome() ends only when a
        // home has been fetched again.
        HomeCache.cachedHome = null
        val main = main(major = false)
        // keyAmount "5,x,10" gives three rows; the non-numeric x shows as ￥0.
        main.navigateFragment(FakeWithdrawFragment::class.java.name, { FakeWithdrawFragment() },
            Bundle().apply { putString("keyAmount", "5,x,10") })
        val list = waitFor { (main.currentFragment as? FakeWithdrawFragment)?.takeIf { it.isResumed }?.binding?.recyclerView?.takeIf { it.childCount == 3 } }
        assertEquals(listOf("￥5", "￥0", "￥10"), (0..2).map { list.getChildAt(it)!!.findViewById<TextView>(R.id.money_text)!!.text.toString() })

        waitFor { HomeCache.getHome() } // FilmHome's home, handed on
        main.navigateFragment(LocalConfigFragment::class.java.name, { LocalConfigFragment() })
        val b = waitFor { (main.currentFragment as? LocalConfigFragment)?.takeIf { it.isResumed } }.binding
        // The unit is 1/10000 yuan, so 3000 shows as 0.3.
        assertEquals("0.3", b.firstEditText.text.toString()) // a new user's 3000 (1/10000 yuan)
        // 1.5 and 0.3 are entered. After the action, stepRed holds 0.3 and the saved HomeEntity's
        // redBag is 1.5 × 10000 = 15000.
        b.firstEditText.setText("1.5")
        b.secondEditText.setText("0.3")
        tap(b.actionButton)
        assertEquals(0.3, CoreMMKV.mmkv.decodeDouble("stepRed", 0.0), 0.0)
        assertEquals(15000, CoreMMKV.mmkv.decodeParcelable(HomeEntity::class.java.name, HomeEntity::class.java)!!.redBag)
    }

    // The videogroup screens

    @Test
    fun fakeVideoPlaysOnAfterAStopItsBarFillsAndItsCloseEndsItsTimers() {
        // 8 s videos keep the countdown and the bar running while the checks below are made.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(8000, 0) }
        DataSet.items.add(SimpleVideoBean(78, Backend.server.url() + "files/video/78.mp4"))
        // Not the major channel, so the feed does not take DataSet's video, and the video screen
        // plays it instead.
        App.setReady(false)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        main.navigateFragment(FakeVideoFragment::class.java.name, { FakeVideoFragment() })
        val fake = waitFor { (main.currentFragment as? FakeVideoFragment)?.takeIf { it.isResumed } }
        waitFor { fake.binding.descText.text.takeIf { it.startsWith("奖励将于") } } // the video's countdown runs
        screen.pause().stop().restart().start().resume() // the user leaves the app and comes back
        assertTrue(fake.binding.videoPlayer.isPlaying)
        tap(fake.binding.progressBar)
        // After the tap, 1.6 s of looper time must leave the bar's progress between 1000 and 2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertTrue(fake.binding.progressBar.progress.toString(), fake.binding.progressBar.progress in 1000..2000)
        tap(fake.binding.closeImage)
        assertFalse(fake.isAdded)
        // Eight seconds after the close, neither is the cover shown nor does the bar reach 5000,
        // so the closed fragment's timers no longer change its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertFalse(fake.binding.coverImage.isVisible || fake.binding.progressBar.progress == 5000)
    }
}
