/*
 * Drives MainActivity under Robolectric through the task tab, the sign-in popup and the punch
 * page, and checks what those screens show after use-case calls against the backend. Before any
 * activity is built, @Before sets the access key, the common config and status in GlobalInstance.
 * Each test first creates its state, such as opened boxes or punch days, through the same report
 * calls the app makes. Async work is waited on by idling the main looper in steps (settle, until),
 * with short real sleeps so background IO can answer. @After undoes static state that a later test
 * would otherwise inherit.
 */
package com.priroren.kxssp

import adsdk.UserManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.repository.AccountRepository
import app.repository.ConfigRepository
import app.task.TaskRepository
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.mivono.common.ClickUtils
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.punch.FragmentPunch
import com.priroren.kxssp.business.punch.OverlayPunchRuler
import com.priroren.kxssp.business.punch.OverlayPunchTips
import com.priroren.kxssp.business.task.FragmentTask
import com.priroren.kxssp.business.task.PopupSign
import com.priroren.kxssp.business.withdraw.FragmentWithdrawYb
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.base.AdVideo
import com.priroren.kxssp.helper.ad.report.AdReportCase
import com.priroren.kxssp.helper.ad.report.AdRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import security.SignGenerator
import usecase.CacheUseCase
import usecase.ConfigUseCase
import java.time.Duration

/** Task tab (FragmentTask in MainActivity), sign-in, and the punch page opened with navigateFragment, against the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class TaskJobsTest {
    /**
     * Assigned by taskTab or by the punch tests; the punch tests build their activity without
     * keeping a controller.
     */
    private lateinit var main: MainActivity
    /**
     * Kept so a test can call recreate() on the same activity, as the rebuilt-screen test does.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun server() {
        // The value is discarded, so this line exists only for whatever reading Backend.server
        // does before the use cases below make their calls.
        Backend.server
        // Each await(...).value() is used as a finished result, so these globals are set before
        // the test body builds MainActivity.
        GlobalInstance.accessKey = ConfigUseCase(AccountRepository.Holder.getInstance()).await(Unit).value().accessKey
        GlobalInstance.commonConfig = CacheUseCase(ConfigRepository.Holder.getInstance()).await(Unit).value()
        GlobalInstance.status = 1
        // Without this, a tap early in the test could fall within the click gap measured from a
        // time left over by an earlier test, and be dropped.
        resetTaps()
    }

    /** Taps are timed on the test's clock, which starts over each test. */
    private fun resetTaps() = ClickUtils::class.java.getDeclaredField("lastClick").run { isAccessible = true; setLong(null, 0) }

    @After
    fun reset() {
        // Cleared after the test as well as before it, so the tap clock never carries across tests
        // in either direction.
        resetTaps()
        UserManager.reset()
        // aVideoClosedEarlyReportsNothing sets mode 2; restoring 0 keeps later tests on the normal
        // ad path.
        SdkAdLoader.mode = 0
        AdVideo.onVideo = false
        // Removing the day offset returns the repository to day 0 for the next test; the punch and
        // seventh-day tests set it.
        System.clearProperty("stub.dayOffset")
    }

    /**
     * With the default of 30 steps, settle advances 3 s of looper time and sleeps 600 ms of real
     * time, which gives main-thread work and background answers time to finish.
     */
    private fun settle(steps: Int = 30) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Runs the main looper in short steps until the IO answers. */
    private fun until(done: () -> Boolean) {
        // 500 tries of 10 ms of looper time and 10 ms of real time give roughly 5 s of each before
        // the AssertionError.
        repeat(500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Ads watched elsewhere in the app (box, task videos), reported as the app reports them. */
    private fun ads(position: Int, n: Int) = repeat(n) {
        // Each call reports one ad at the given position with a fresh sign. Position 2 counts box
        // openings and position 1 counts punch ads, as the callers use it.
        AdReportCase(AdRepository.Share.repository).await(AdRepository.Params(SignGenerator.generateSign(100), position)).value()
    }

    private fun taskTab(): FragmentTask {
        // setup() runs create, start and resume, so the activity is already resumed when settle
        // runs.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        settle()
        // Tab index 2 holds FragmentTask; first{} throws if no FragmentTask has been added by
        // then.
        main.selectTab(2)
        settle()
        return main.supportFragmentManager.fragments.first { it is FragmentTask } as FragmentTask
    }

    private fun rows(task: FragmentTask) = (0 until task.binding.rvTask.childCount).map { task.binding.rvTask.getChildAt(it) }
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * Finds the first row whose tv_text matches the name; first{} throws NoSuchElementException if
     * no row matches.
     */
    private fun button(task: FragmentTask, name: String) = rows(task).first { it.text(R.id.tv_text) == name }.findViewById<View>(R.id.tv_go)!!
    /**
     * Returns null when no toast has been shown or when its view is not a TextView, so a missing
     * toast fails the assertEquals instead of throwing.
     */
    private fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()
    /**
     * singleOrNull gives null both when no PopupSign is present and when there is more than one.
     */
    private fun popup() = main.supportFragmentManager.fragments.filterIsInstance<PopupSign>().singleOrNull()

    @Test
    fun taskTabListsTheVideoTaskFirstThenClaimableThenTheRestWithButtonsByState() {
        ads(2, 3) // three boxes opened: the box task can be claimed
        val task = taskTab()
        assertEquals(listOf("看广告", "开宝箱", "看短剧", "解锁短剧", "转圈奖励"), rows(task).map { it.text(R.id.tv_text) })
        // The claimable box task sits second, after the video task, and the other tasks keep their
        // order with the default button.
        assertEquals(listOf("去完成", "可领取", "去完成", "去完成", "去完成"), rows(task).map { it.text(R.id.tv_go) })
        assertEquals("最高100000元宝", rows(task)[0].text(R.id.tv_title))
        assertEquals("(3/3)开宝箱领取大量红包和元宝", rows(task)[1].text(R.id.tv_desc))
        assertEquals("6000", rows(task)[1].text(R.id.tv_title)) // 600 gold at 0.00001 yuan a yb
    }

    @Test
    fun claimingATaskGivesItsGoldAsYbAndADoneTaskToastsAndAnOpenOneGoesHome() {
        ads(2, 3)
        val task = taskTab()
        button(task, "开宝箱").performClick()
        settle()
        assertEquals("恭喜获得", main.binding.tvRewardTitle.text.toString())
        assertEquals("+6000", main.binding.tvYbReward.text.toString())
        // After the claim, the done task moves to the end of the list, which is why last() is read
        // here.
        assertEquals("开宝箱" to "已完成", rows(task).last().let { it.text(R.id.tv_text) to it.text(R.id.tv_go) })
        button(task, "开宝箱").performClick()
        // Five steps (500 ms of looper time) are enough for the toast. The tap itself is not
        // dropped because the previous settle() advanced the clock past the click gap.
        settle(5)
        assertEquals("任务已完成，明日再来~", toast())
        button(task, "看短剧").performClick()
        settle(5)
        assertEquals(0, main.binding.viewPager.currentItem)
    }

    @Test
    fun theVideoTaskPlaysARewardedVideoReportsPosition7AndMovesItsCountOn() {
        val task = taskTab()
        button(task, "看广告").performClick()
        // Sixty steps give the rewarded video 6 s of looper time to play and report before the
        // reward is read.
        settle(60)
        assertEquals("恭喜获得", main.binding.tvRewardTitle.text.toString())
        assertEquals("+100000", main.binding.tvYbReward.text.toString()) // AD_YB 10000 gold, the first video of the day
        assertEquals("(1/10)看广告直接领取大量元宝", rows(task)[0].text(R.id.tv_desc))
    }

    @Test
    fun aVideoClosedEarlyReportsNothing() {
        val task = taskTab()
        // The mode is switched after the tab is built, so only this video is cut short. The count
        // stays at 0/10 because nothing was reported.
        SdkAdLoader.mode = 2
        button(task, "看广告").performClick()
        settle(60)
        assertEquals("(0/10)看广告直接领取大量元宝", rows(task)[0].text(R.id.tv_desc))
    }

    @Test
    fun signInShowsTheStripAndPopupSignWhoseButtonStartsTheBoxCountdownAndRereadsTheList() {
        val task = taskTab()
        // The first day signs automatically when the tab loads, so progress reads day 1 of 7
        // before any tap.
        assertEquals("已签1/7天", task.binding.tvProgress.text.toString())
        val sign = popup()!!
        assertEquals("+2000", sign.binding.tvRewardCount.text.toString())
        assertEquals("再签到6天可开宝箱", sign.binding.tvDesc.text.toString())
        assertEquals(View.GONE, sign.binding.groupExtra.visibility)
        sign.binding.btnAccept.performClick()
        settle()
        // The popup is gone after the accept tap and settle.
        assertNull(popup()) // the server reports the day's reward once
        assertTrue(main.boxCountingDown)
        assertEquals("签到奖励", main.binding.tvRewardTitle.text.toString())
        assertEquals("+2000", main.binding.tvYbReward.text.toString())
    }

    @Test
    fun aRebuiltScreenShowsNeitherTheDaysSignPopupNorTheLastRewardAgain() {
        ads(2, 3)
        taskTab()
        // Back is pressed while the sign popup is up.
        main.onBackPressed() // the popup closed with the back key: the day's reward is given all the same
        settle()
        // recreate() rebuilds MainActivity, so main must be reassigned to the new instance before
        // its fragments are read.
        main = controller.recreate().get()
        settle()
        assertNull(popup())
        button(main.supportFragmentManager.fragments.first { it is FragmentTask } as FragmentTask, "开宝箱").performClick()
        settle()
        // The 3 s of looper time in settle() run past the 2 s reward toast, so the background is
        // already hidden before the second recreate.
        assertEquals(View.INVISIBLE, main.binding.rewardBackground.visibility) // the toast's 2 s are over
        main = controller.recreate().get()
        assertEquals(View.INVISIBLE, main.binding.rewardBackground.visibility)
    }

    @Test
    fun theSeventhSignedDayOpensTheBoxPopup() {
        // Offsets 0 to 5 fetch the task list once per simulated day, signing six days before
        // offset 6 opens the tab as the seventh.
        for (day in 0..5) {
            System.setProperty("stub.dayOffset", "$day")
            TaskRepository.TaskRepositoryImpl().fetchTaskList().value()
        }
        System.setProperty("stub.dayOffset", "6")
        val task = taskTab()
        assertEquals("已签7/7天", task.binding.tvProgress.text.toString())
        val sign = popup()!!
        // Day seven pays +14000, against +2000 on day one, and also shows the extra group that
        // stays GONE on earlier days.
        assertEquals("+14000", sign.binding.tvRewardCount.text.toString())
        assertEquals("累计开宝箱次数越多奖励越大", sign.binding.tvDesc.text.toString())
        assertEquals(View.VISIBLE, sign.binding.groupExtra.visibility)
        sign.binding.btnClose.performClick()
        settle()
        assertNull(popup())
        assertTrue(main.boxCountingDown)
    }

    @Test
    fun headerButtonsGoHomeAndToTheYbWithdrawPage() {
        val task = taskTab()
        // tvTake opens the yb withdraw page and flHome returns the pager to item 0.
        task.binding.tvTake.performClick()
        settle()
        assertTrue(main.currentFragment is FragmentWithdrawYb)
        task.binding.flHome.performClick()
        settle(5)
        assertEquals(0, main.binding.viewPager.currentItem)
    }

    @Test
    fun punchPageClaimsInOrderAndTellsOutOfOrderAndClaimedOnes() {
        // Offset 0 is in effect here because @After cleared the property.
        ads(1, 5) // five ads make a punch day; two days reach the first two rewards
        System.setProperty("stub.dayOffset", "1")
        ads(1, 5)
        // Built without taskTab, so controller stays unassigned in this test.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.navigateFragment(FragmentPunch::class.java.name, { FragmentPunch() })
        val punch = main.currentFragment as FragmentPunch
        // Waits until the fragment is resumed and the list has bound all five reward rows.
        until { punch.isResumed && punch.binding.recyclerView.childCount == 5 }
        val list = punch.binding.recyclerView
        fun row(i: Int) = list.getChildAt(i)
        // Each tap is followed by 600 ms of looper time so its toast or overlay appears before the
        // next check.
        fun tap(i: Int) = row(i).findViewById<View>(R.id.ivScratch)!!.performClick().also { settle(6) }
        fun days() = (0 until list.childCount).map { row(it).text(R.id.priceTv) }
        assertEquals("今日已签到", punch.binding.countText.text.toString())
        assertEquals(listOf("累计打卡1天", "累计打卡2天", "累计打卡3天", "累计打卡5天", "累计打卡7天"), days())
        // Each row shows the punch days reached (capped at the row's target) over that target.
        // With two days reached, the first row is complete and the rest read 2 of their target.
        assertEquals(listOf("1/1", "2/2", "2/3", "2/5", "2/7"), (0..4).map { row(it).text(R.id.textView3) })
        assertEquals("0.3元", row(0).text(R.id.amountTv))
        tap(1)
        assertEquals("请按顺序奖励~", toast())
        tap(0)
        until { main.currentFragment is OverlayPunchTips && (main.currentFragment as OverlayPunchTips).isResumed }
        val tips = main.currentFragment as OverlayPunchTips
        assertEquals("恭喜获得1日打卡红包!", tips.binding.subtitleText.text.toString())
        assertEquals("+0.3元", tips.binding.titleText.text.toString())
        tips.binding.ivAction.performClick()
        until { days()[0] == "累计打卡2天" }
        assertTrue(main.boxCountingDown)
        assertEquals(punch, main.currentFragment)
        // The claimed one-day reward moves to the end and the two-day reward becomes the row that
        // can be claimed next.
        assertEquals(listOf("累计打卡2天", "累计打卡3天", "累计打卡5天", "累计打卡7天", "累计打卡1天"), days())
        tap(4)
        assertEquals("奖励已领取~", toast())
        tap(1)
        assertEquals("打卡天数不足，继续努力即可领取奖励哦~", toast())
        tap(0)
        settle()
        val second = main.currentFragment as OverlayPunchTips
        assertTrue(second.isVisible)
        assertEquals("+0.5元", second.binding.titleText.text.toString())
        // Only one OverlayPunchTips is present after the second claim, so the earlier overlay was
        // removed.
        assertEquals(listOf(second), main.supportFragmentManager.fragments.filterIsInstance<OverlayPunchTips>())
    }

    @Test
    fun punchRulerOpensFromItsButtonAndClosesIntoTheBoxCountdown() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.navigateFragment(FragmentPunch::class.java.name, { FragmentPunch() })
        settle()
        (main.currentFragment as FragmentPunch).binding.imageView.performClick()
        settle(5)
        val ruler = main.currentFragment as OverlayPunchRuler
        ruler.binding.iconImage.performClick()
        settle(5)
        assertTrue(main.currentFragment is FragmentPunch)
        assertTrue(main.boxCountingDown)
    }
}
