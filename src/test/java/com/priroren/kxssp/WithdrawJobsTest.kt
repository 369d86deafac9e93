/*
 * Runs the withdraw flows of MainActivity under Robolectric: the cash tab grid and its checks, the
 * yb withdraw reached from the task tab, the record lists, the invite withdraw and a few popups.
 * open() fetches a fresh access key and config before building the activity. After that, the
 * account grows only through the app's own use cases (ads, episodes, punch rewards, bind), and
 * reshow reloads a tab so the screen reads the new state. Checks read bound views and the latest
 * toast after settle has idled the main looper. @After clears the static user, the tap clock and
 * two MMKV flags so no test sees the previous one's state.
 */
package com.priroren.kxssp

import adsdk.UserManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.data.HomeRepository
import app.data.RewardUseCase
import app.punch.PunchRepository
import app.punch.ReceivePunchRewardUseCase
import app.repository.AccountRepository
import app.repository.ConfigRepository
import com.mivono.common.ClickUtils
import com.mivono.data_core.share.CoreMMKV
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.profile.FragmentProfile
import com.priroren.kxssp.business.splash.OverlayLogin
import com.priroren.kxssp.business.task.FragmentTask
import com.priroren.kxssp.business.withdraw.*
import com.priroren.kxssp.entity.WithdrawRecord
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.report.AdReportCase
import com.priroren.kxssp.helper.ad.report.AdRepository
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import security.SignGenerator
import usecase.AuthApi
import usecase.CacheUseCase
import usecase.ConfigUseCase
import usecase.UserInfoUseCase
import java.time.Duration

/** The withdraw jobs through the app's screens, against the backend stand-in; each test is a new user. */
@RunWith(RobolectricTestRunner::class)
class WithdrawJobsTest {
    /**
     * Reassigned after each recreate(), because the old instance is destroyed.
     */
    private lateinit var main: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun server() {
        // The value is discarded, so this line exists only for whatever reading Backend.server
        // does before open() makes its use-case calls.
        Backend.server
        clicks()
    }

    /** ClickUtils drops a tap that comes less than 500 ms after the last one; the clock starts again each test. */
    private fun clicks() = ClickUtils::class.java.getDeclaredField("lastClick").run { isAccessible = true; setLong(ClickUtils, 0L) }

    @After
    fun reset() {
        // @After clears the user set by bind() and the MMKV flags that a test sets or the withdraw
        // tab may write.
        UserManager.reset()
        clicks()
        GlobalInstance.user = null
        listOf("isCanCash3000", "isWithdrawGuided").forEach(CoreMMKV.mmkv::removeValueForKey)
    }

    private fun settle(steps: Int = 30) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * Every tap advances 3 s of looper time, more than the click gap, so consecutive taps are
     * never dropped.
     */
    private fun tap(v: View) {
        v.performClick()
        settle()
    }

    /**
     * last{} picks the most recently added fragment of the type, so a reopened page is read rather
     * than an older copy; it throws if there is none.
     */
    private inline fun <reified T : Fragment> frag(): T = main.supportFragmentManager.fragments.last { it is T } as T
    /**
     * Checks isAdded as well as the type, so a fragment that has been removed counts as not shown.
     */
    private inline fun <reified T : Fragment> shown() = main.supportFragmentManager.fragments.any { it is T && it.isAdded }
    /**
     * Unlike the task test's helper, this one throws if no toast has been shown.
     */
    private fun toast() = (ShadowToast.getLatestToast().view as TextView).text.toString()
    private fun cells(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    private fun texts(list: RecyclerView, id: Int) = cells(list).map { it.requireViewById<TextView>(id).text.toString() }

    /** A new user, the main screen, then the tab [tab] (3: the cash withdraw tab). */
    private fun open(tab: Int = 3): MainActivity {
        // Fetching a new key on every call is what starts each test on a separate account. bind()
        // reads this key, so open() must run first.
        GlobalInstance.accessKey = ConfigUseCase(AccountRepository.Holder.getInstance()).await(Unit).value().accessKey
        GlobalInstance.commonConfig = CacheUseCase(ConfigRepository.Holder.getInstance()).await(Unit).value()
        GlobalInstance.status = 1
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        settle()
        main.selectTab(tab)
        settle()
        return main
    }

    /** Reloads the tab as the app does when it is shown again. */
    private fun reshow(tab: Int = 3) {
        // Switching to tab 0 and back makes the tab reload as it does when shown again.
        main.selectTab(0)
        settle(5)
        main.selectTab(tab)
        settle()
    }

    // State through the app's own calls: rewarded videos (5 a day make an active day), punch rewards,
    // watched episodes (20 a grade; 10 reach the first yb rate tier) and the WeChat bind.
    private fun ads(n: Int) = repeat(n) { AdReportCase(AdRepository.Share.repository).await(AdRepository.Params(SignGenerator.generateSign(), 2)).value() }
    /**
     * Episode ids are joined with dashes, for example n = 3 sends "1-2-3", all for drama "d1".
     */
    private fun episodes(n: Int) = RewardUseCase(HomeRepository.HomeRepositoryImpl()).await(RewardUseCase.RewardParams("d1", (1..n).joinToString("-"), false)).value()
    private fun bind() {
        // The auth code is "wx" followed by the current key. The returned key replaces it, and the
        // user is then reloaded, which gives the payee name the notice popup shows.
        GlobalInstance.accessKey = AuthApi(AccountRepository.Holder.getInstance()).await(hashMapOf("authCode" to "wx" + GlobalInstance.accessKey)).value().accessKey
        GlobalInstance.user = UserInfoUseCase(AccountRepository.Holder.getInstance()).await(Unit).value()
    }

    @Test
    fun cashTabShowsTheGridInTheCodesOrderWithBadgesCountdownGuideAndProgress() {
        // Written before open() so the tab sees it on its first load.
        CoreMMKV.mmkv.encode("isCanCash3000", true)
        open()
        val f = frag<FragmentWithdraw>()
        val b = f.binding
        // Labels are read in display order.
        assertEquals(listOf("0.1", "0.2", "0.3", "5", "10"), texts(b.withdrawList, R.id.withdraw_item_btn))
        assertTrue(b.tvBalance.text.endsWith("0.3"))
        val cells = cells(b.withdrawList)
        val extra = cells.map { it.requireViewById<View>(R.id.withdraw_extra).visibility == View.VISIBLE }
        assertEquals(listOf(false, true, true, false, false), extra) // the offer's countdown, the 0.3 item's badge
        assertEquals("8", cells[1].requireViewById<TextView>(R.id.withdraw_discount).text.toString()) // 1600 of 2000
        // the first item is selected: balance 80% + active days 0 of 1 + grade 1 of 2 (half of 10%)
        assertEquals("85%", b.tvProgress.text.toString())
        assertTrue(b.tvNoticeTitle.text.startsWith("0.1元"))
        assertEquals(View.VISIBLE, b.ivFinish1.visibility)
        assertEquals(View.INVISIBLE, b.ivFinish2.visibility)
        // the guide points at the 0.3 item, then moves to the button once that item is chosen
        assertEquals(View.VISIBLE, b.itemGuide.visibility)
        // cells[2] is the 0.3 item while the list still holds five entries.
        tap(cells[2])
        assertEquals(View.VISIBLE, b.withdrawGuide.visibility)
        assertEquals("90%", b.tvProgress.text.toString()) // active days 0 of 1 keep only the grade's share
        // the offer is removed when its countdown ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        settle(3)
        // Only the 0.2 offer row is gone; the others keep their order.
        assertEquals(listOf("0.1", "0.3", "5", "10"), texts(b.withdrawList, R.id.withdraw_item_btn))
        // the chosen 0.3 item and the taps on the items after the removed one keep their tiers
        tap(b.withdrawBtn)
        assertEquals("登录天数不满足\n继续看剧！", toast())
        // After the removal, the list is 0.1, 0.3, 5, 10, so index 2 is now the 5 item.
        tap(cells(b.withdrawList)[2])
        assertTrue(b.tvNoticeTitle.text.startsWith("5元"))
    }

    @Test
    fun withdrawingCashChecksBalanceActiveDaysGradeAndTodaysCountInTheCodesOrder() {
        open()
        val b = frag<FragmentWithdraw>().binding
        // Chooses by label; indexOf returns -1 for a missing label, and the list access then
        // throws.
        fun choose(cash: String) = tap(cells(b.withdrawList)[texts(b.withdrawList, R.id.withdraw_item_btn).indexOf(cash)])
        choose("5")
        tap(b.withdrawBtn)
        val notEnough = frag<WithdrawMoneyNotEnough>()
        // 5 - 0.3 balance = 4.7 yuan short.
        assertTrue(notEnough.binding.tvTips.text.contains("4.7元"))
        tap(notEnough.binding.ivConfirm)
        // The confirm button sends the pager back to item 0, so reshow() is needed to return to
        // the cash tab.
        assertEquals(0, main.binding.viewPager.currentItem)
        reshow()
        choose("0.3")
        tap(b.withdrawBtn)
        assertEquals("登录天数不满足\n继续看剧！", toast())
        // Five ads and a day-1 punch reward give the account an active day.
        ads(5)
        ReceivePunchRewardUseCase(PunchRepository.PunchRepositoryImpl()).await(1).value()
        reshow()
        choose("0.1")
        tap(b.withdrawBtn)
        // With the active day met, 0.1 stops at the grade check while 0.3 gets past it and reaches
        // the WeChat bind check.
        assertEquals("账号等级不满足\n继续看剧！", toast())
        choose("0.3")
        tap(b.withdrawBtn)
        assertTrue(shown<OverlayLogin>()) // 未绑定微信
        bind()
        tap(b.withdrawBtn)
        val notice = frag<PopupWithdrawNotice>()
        assertEquals("￥0.3", notice.binding.tvCash.text.toString())
        assertTrue(notice.binding.tvPayee.text.endsWith(GlobalInstance.user!!.nickName!!))
        // reloaded: 6420 - 3000 left, the used-up item first
        assertTrue(b.tvBalance.text.endsWith("0.34"))
        assertEquals(listOf("0.3", "0.1", "0.2", "5", "10"), texts(b.withdrawList, R.id.withdraw_item_btn))
        // the offer's countdown ends on its own row, not on the row that now holds 0.1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        settle(3)
        assertEquals(listOf("0.3", "0.1", "5", "10"), texts(b.withdrawList, R.id.withdraw_item_btn))
        // Twenty episodes reach the next grade, so 0.1 passes the grade check and stops at today's
        // count, opening the timer overlay.
        episodes(20)
        reshow()
        choose("0.1")
        tap(b.withdrawBtn)
        assertTrue(frag<OverlayWithdrawTimer>().binding.tvCountdown.text.endsWith("后"))
    }

    @Test
    fun cashTabButtonsOpenTaxRateRecordsTodayAndProfile() {
        open()
        val b = frag<FragmentWithdraw>().binding
        // The tax rate overlay's confirm both closes it and toasts.
        tap(b.about)
        tap(frag<OverlayTaxRate>().binding.confirmButton)
        assertEquals("请稍候", toast())
        assertFalse(shown<OverlayTaxRate>())
        tap(b.record)
        assertTrue(shown<FragmentWithdrawRecord>())
        tap(b.back)
        assertTrue(shown<FragmentProfile>())
        tap(b.today)
        assertEquals(0, main.binding.viewPager.currentItem)
    }

    @Test
    fun ybWithdrawTakesTheTierRateAsksFirstOnARaisedRateAndStopsAtTheDailyTimes() {
        open(2)
        val task = frag<FragmentTask>()
        tap(task.binding.tvTake)
        var yb = frag<FragmentWithdrawYb>().binding
        // 1000 gold + the day's sign-in 200 = 12000 yb at 100000 yb a yuan
        assertEquals("12000", yb.goldText.text.toString())
        // 12000 / 100000 = 0.12 yuan.
        assertEquals("0.12元", yb.moneyText.text.toString())
        assertEquals(listOf("汇率", "100000:1元", "100000:2元", "100000:2元"), texts(yb.ratesView, R.id.rateView))
        tap(yb.withdrawText)
        // 0.12 + 0.18 = 0.3.
        assertTrue(frag<WithdrawMoneyNotEnough>().binding.tvTips.text.contains("0.18元"))
        tap(frag<WithdrawMoneyNotEnough>().binding.ivClose)
        tap(yb.closeButton)
        // One more ad, ten episodes for the first rate tier and a bind make the yb withdraw
        // possible.
        ads(1)
        episodes(10)
        bind()
        tap(task.binding.tvTake)
        yb = frag<FragmentWithdrawYb>().binding
        // 122000 yb at the 10-episode tier (0.000012 yuan each)
        assertEquals("1.464元", yb.moneyText.text.toString())
        // 122000 / 100000 = 1.22 yuan at the first rate, against 1.464 at the tier rate.
        tap(yb.withdrawText)
        val tips = frag<OverlayWithdrawYbTips>()
        assertEquals("1.22元", tips.binding.tvAmount.text.toString()) // the balance at the old rate
        tap(tips.binding.ivConfirm)
        assertEquals("1.22元", frag<OverlayWithdrawYbResult>().binding.tvCash.text.toString())
        // The yb balance drops to 0 after the withdraw.
        assertEquals("0", yb.goldText.text.toString())
        tap(yb.closeButton)
        ads(1)
        tap(task.binding.tvTake)
        // A second yb withdraw on the same day is refused by the daily limit even after one more
        // ad.
        tap(frag<FragmentWithdrawYb>().binding.withdrawText)
        assertEquals("今日提现次数不足，请明日再来！", toast())
    }

    @Test
    fun recordsAreSplitIntoCashAndYbByWhereTheyAreOpenedFrom() {
        open()
        ads(5)
        bind()
        reshow()
        val b = frag<FragmentWithdraw>().binding
        tap(cells(b.withdrawList)[texts(b.withdrawList, R.id.withdraw_item_btn).indexOf("0.3")])
        tap(b.withdrawBtn)
        tap(frag<PopupWithdrawNotice>().binding.ivConfirm)
        main.selectTab(2)
        settle()
        tap(frag<FragmentTask>().binding.tvTake)
        tap(frag<FragmentWithdrawYb>().binding.withdrawText)
        tap(frag<OverlayWithdrawYbResult>().binding.ivConfirm)
        tap(frag<FragmentWithdrawYb>().binding.backButton)
        // Backing out of the yb page opens the record list holding only yb withdrawals.
        val yb = frag<FragmentWithdrawRecord>().binding.recyclerView
        assertEquals(listOf("元宝提现"), texts(yb, R.id.title))
        main.selectTab(3)
        settle()
        tap(b.record)
        val cash = frag<FragmentWithdrawRecord>().binding.recyclerView
        assertEquals(listOf("红包提现"), texts(cash, R.id.title))
        assertEquals(listOf("0.3元"), texts(cash, R.id.amount))
        // an amount in fen is cut to two places of yuan on its exact value
        @Suppress("UNCHECKED_CAST")
        val loaded = WithdrawRecordViewModel::class.java.getDeclaredField("records").apply { isAccessible = true }
            .get(frag<FragmentWithdrawRecord>().viewModel) as MutableLiveData<List<WithdrawRecord>>
        // 458 fen shows as 4.58 yuan.
        loaded.value = listOf(WithdrawRecord(amount = 458))
        settle(2)
        assertEquals(listOf("4.58元"), texts(cash, R.id.amount))
    }

    @Test
    fun inviteWithdrawRefusesAShortBalanceExchangesAndListsItsRecords() {
        open(0)
        main.navigateFragment(FragmentInviteWithdraw::class.java.name, { FragmentInviteWithdraw() })
        settle()
        val b = frag<FragmentInviteWithdraw>().binding
        assertEquals("1", b.amountText.text.toString())
        assertEquals(listOf("0.3", "1", "5"), texts(b.recyclerView, R.id.cash_text))
        // The 5 item costs more than the balance of 1, so the tap leaves the amount unchanged.
        tap(cells(b.recyclerView)[2])
        tap(b.button)
        assertEquals("1", b.amountText.text.toString())
        bind()
        // After bind, the 0.3 item succeeds and 1 - 0.3 = 0.7 is left.
        tap(cells(b.recyclerView)[0])
        tap(b.button)
        assertEquals("提现成功", toast())
        assertEquals("0.7", b.amountText.text.toString())
        tap(b.withdrawText)
        val records = frag<FragmentInviteWithdrawRecord>().binding
        assertEquals(listOf("+0.3"), texts(records.recyclerView, R.id.cash_text))
        tap(b.button)
        // autoRefresh reloads the list, which picks up the second 0.3 withdraw.
        records.refreshLayout.autoRefresh()
        settle()
        assertEquals(listOf("+0.3", "+0.3"), texts(records.recyclerView, R.id.cash_text))
        tap(b.back)
        // The back button removes the invite withdraw fragment.
        assertFalse(shown<FragmentInviteWithdraw>())
    }

    @Test
    fun inviteWithdrawTakesABalanceEqualToThePrice() {
        open(0)
        bind()
        main.navigateFragment(FragmentInviteWithdraw::class.java.name, { FragmentInviteWithdraw() })
        settle()
        val b = frag<FragmentInviteWithdraw>().binding
        // Item 1 costs 1, exactly the balance, so the withdraw succeeds and leaves 0.
        tap(cells(b.recyclerView)[1])
        tap(b.button)
        assertEquals("提现成功", toast())
        assertEquals("0", b.amountText.text.toString())
    }

    @Test
    fun aRebuiltScreenKeepsTheYbTipsAmountAndWithdrawsTheCashTierShownSelected() {
        open(2)
        ads(1)
        episodes(10)
        bind()
        tap(frag<FragmentTask>().binding.tvTake)
        tap(frag<FragmentWithdrawYb>().binding.withdrawText)
        // After the rebuild, the yb tips overlay still shows the 1.22 amount it was opened with.
        main = controller.recreate().get()
        settle()
        val tips = frag<OverlayWithdrawYbTips>()
        assertEquals("1.22元", tips.binding.tvAmount.text.toString())
        tap(tips.binding.ivClose)
        main.selectTab(3)
        settle()
        // No tier is tapped, so the withdraw uses the tier shown selected after the rebuild, and
        // it stops at the active-day check.
        tap(frag<FragmentWithdraw>().binding.withdrawBtn)
        assertEquals("登录天数不满足\n继续看剧！", toast())
    }

    @Test
    fun theUnopenedPopupsShowWhatTheyAreGiven() {
        open(0)
        // cash 3000 shows as 0.3 yuan, on the 10000-a-yuan scale.
        main.navigateFragment(WithdrawSuccessPopup::class.java.name, { WithdrawSuccessPopup() }, android.os.Bundle().apply { putInt("cash", 3000) })
        settle()
        assertEquals("成功提现0.3元\n", frag<WithdrawSuccessPopup>().binding.tvContent.text.toString())
        var called = false
        // The lambda records that the right image's tap calls the callback before the overlay
        // closes.
        main.navigateFragment(OverlayExtraReward::class.java.name, { OverlayExtraReward(500) { called = true } })
        settle()
        val extra = frag<OverlayExtraReward>()
        assertEquals("+500", extra.binding.rewardText.text.toString())
        tap(extra.binding.rightImage)
        assertTrue(called)
        assertFalse(shown<OverlayExtraReward>())
        // rebuilt with the screen, it shows the reward it was given
        main.navigateFragment(OverlayExtraReward::class.java.name, { OverlayExtraReward(500) })
        settle()
        main = controller.recreate().get()
        settle()
        assertEquals("+500", frag<OverlayExtraReward>().binding.rewardText.text.toString())
    }
}
