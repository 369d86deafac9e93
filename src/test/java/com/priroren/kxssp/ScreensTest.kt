/*
 * Builds the two entry screens, SplashActivity and MainActivity, against Backend.server under
 * Robolectric and checks what they show once settled. settle runs the main looper in 100 ms steps
 * with 20 ms real sleeps, so that answers from IO threads reach it. The splash test starts with no
 * key and checks that agreeing both records the install agreement and obtains one. The main test
 * first registers, loads the common config and sets status 1, then compares the tabs with
 * TabsInitializer's list. After each test the ad SDK is reset.
 */
package com.priroren.kxssp

import adsdk.UserManager
import android.os.Looper
import app.repository.AccountRepository
import app.repository.ConfigRepository
import com.priroren.kxssp.business.home.FilmHome
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.main.TabsInitializer
import com.priroren.kxssp.business.splash.OverlayAgreement
import com.priroren.kxssp.business.splash.SplashActivity
import com.priroren.kxssp.business.withdraw.FragmentWithdraw
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.Helper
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
import usecase.CacheUseCase
import usecase.ConfigUseCase
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Before
    fun server() {
        // Its value is unused: the line only makes sure Backend.server is initialised before a
        // screen sends requests.
        Backend.server
    }

    /** The screens start the ad SDK; the next test class starts from none. */
    @After
    fun resetAdSdk() = UserManager.reset()

    /** Runs the main looper on while the IO threads answer. */
    private fun settle(steps: Int = 30) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun splashOnAFreshInstallShowsTheAgreementAndAgreeingGetsAKey() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Five steps are enough for the agreement overlay to be the current fragment, and there is
        // no key yet.
        settle(5)
        val agreement = splash.currentFragment as OverlayAgreement
        assertTrue(agreement.isVisible)
        assertTrue(GlobalInstance.accessKey.isNullOrEmpty())
        // Agreeing leads to registration; after 30 steps the install is marked as agreed, the
        // splash is still open and a key is set.
        agreement.binding.mConfirmC.performClick()
        settle()
        assertTrue(Helper.isAgreeInstall())
        assertFalse(splash.isFinishing)
        assertFalse(GlobalInstance.accessKey.isNullOrEmpty())
    }

    @Test
    fun mainActivityStartsWithTheTabsAndPagesOfItsChannel() {
        GlobalInstance.accessKey = ConfigUseCase(AccountRepository.Holder.getInstance()).await(Unit).value().accessKey
        GlobalInstance.commonConfig = CacheUseCase(ConfigRepository.Holder.getInstance()).await(Unit).value()
        GlobalInstance.status = 1
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val binding = main.binding
        // TabsInitializer gives the expected titles in order, and both the tab layout and the
        // pager adapter must match its count.
        val titles = TabsInitializer().map { it.tabTitle }
        assertEquals(titles, (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTitleView(it).text.toString() })
        assertEquals(titles.size, binding.viewPager.adapter!!.itemCount)
        assertTrue(main.supportFragmentManager.fragments.any { it is FilmHome && it.isResumed })
        // The last tab must move the pager and resume FragmentWithdraw.
        main.selectTab(titles.size - 1)
        settle(5)
        assertEquals(titles.size - 1, binding.viewPager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is FragmentWithdraw && it.isResumed })
    }
}
