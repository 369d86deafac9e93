package com.priroren.kxssp

import adsdk.UserManager
import android.os.Looper
import android.os.Parcel
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data.HomeCache
import app.repository.AccountRepository
import app.repository.ConfigRepository
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.google.gson.Gson
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.mivono.base.adapter.BaseAdapter
import com.mivono.common.ClickUtils
import com.mivono.data_core.share.CoreMMKV
import com.mivono.data_core.share.CoreSpf
import com.priroren.kxssp.application.App
import com.priroren.kxssp.business.custom.FragmentCustomVideo
import com.priroren.kxssp.business.favorite.FragmentFilmFavorite
import com.priroren.kxssp.business.favorite.FragmentFilmHistory
import com.priroren.kxssp.business.guide.OverlayGuide
import com.priroren.kxssp.business.home.FilmHome
import com.priroren.kxssp.business.home.FilmNew
import com.priroren.kxssp.business.home.FilmPlay
import com.priroren.kxssp.business.home.FilmSearch
import com.priroren.kxssp.business.home.FragmentHome
import com.priroren.kxssp.business.home.OverlayReward
import com.priroren.kxssp.business.home.OverlayVideoYb
import com.priroren.kxssp.business.home.OverlayYbWithdraw
import com.priroren.kxssp.business.home.PopupReward
import com.priroren.kxssp.business.home.PopupUnlock
import com.priroren.kxssp.business.invite.InviteMoneyFragment
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.withdraw.FragmentWithdrawYb
import com.priroren.kxssp.business.videogroup.DataSet
import com.priroren.kxssp.entity.FilmFavorites
import com.priroren.kxssp.entity.FilmHistory
import com.priroren.kxssp.entity.FilmImp
import com.priroren.kxssp.entity.SimpleVideoBean
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.base.AdVideo
import com.priroren.kxssp.helper.video.IjkVideoPlayer
import com.priroren.kxssp.widget.BarrageView
import com.priroren.kxssp.widget.FloatRedpack
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import usecase.CacheUseCase
import usecase.ConfigUseCase
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The home and drama jobs, driven through MainActivity's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DramaJobsTest {
    /**
     * Reads dramas.json from DPSdk's package on the classpath. Worked numbers below assume its
     * size: the home grid goes from 21 rows (a header plus 20) to 31 after one page more, so it
     * holds 30 dramas.
     */
    private val catalogue = DPSdk::class.java.getResourceAsStream("dramas.json")!!.reader()
        .use { Gson().fromJson(it, Array<DPDrama>::class.java) }

    @Before
    fun server() {
        // Touching Backend.server runs the object's initializer the first time, which starts the
        // server and sets kxssp.server before any app code reads the base URLs. Later tests reuse
        // that one server.
        Backend.server
    }

    @After
    fun reset() {
        // Each line here undoes a static that a test sets or that the app changes. Without these,
        // a failure mode, ad mode or leftover list from one test would shape the next.
        UserManager.reset()
        SdkAdLoader.mode = 0
        DPSdk.failing = false
        AdVideo.onVideo = false
        AdVideo.lastCompleteMills = 0
        App.setReady(false)
        DataSet.items.clear()
        Backend.server.marketReview = true
        Backend.server.failing.clear()
        // lastClick is a static long on ClickUtils, so a click time from one test would otherwise
        // carry into the next. It is set back to 0 by reflection.
        ClickUtils::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0)
        for (list in listOf(GlobalInstance.filmHistory, GlobalInstance.filmFavorites)) list.clear()
        // Fragments from a finished test register observers on these global lists. Clearing them
        // stops those dead screens from hearing the next test's changes.
        GlobalInstance.filmHistory.clearObservers()
        GlobalInstance.filmFavorites.clearObservers()
    }

    private fun settle(steps: Int = 30) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * Kept so a test can drive the activity's lifecycle after setup, as in the pause-and-resume
     * check of the video pager.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** MainActivity as Splash leaves it: a new user's key, the config, status 1. */
    private fun main(): MainActivity {
        // ConfigUseCase over AccountRepository registers a new user and gives its access key.
        // CacheUseCase over ConfigRepository gives the common config. value() fails the test on a
        // Left.
        GlobalInstance.accessKey = ConfigUseCase(AccountRepository.Holder.getInstance()).await(Unit).value().accessKey
        GlobalInstance.commonConfig = CacheUseCase(ConfigRepository.Holder.getInstance()).await(Unit).value()
        GlobalInstance.status = 1
        // setup() runs create, start, resume and visible, so the first screens are laid out before
        // settle lets their loads finish.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get().also { settle() }
    }

    /**
     * Takes the last added fragment of type F, since older instances may still sit in the manager.
     * last throws when none is added, which fails the test at the lookup.
     */
    private inline fun <reified F : Fragment> MainActivity.find(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().last { it.isAdded }

    private fun View.tap(steps: Int = 10) {
        // performClick is true only when a click listener ran, so a view with no listener fails
        // here rather than at a later assertion.
        assertTrue(performClick())
        settle(steps)
    }

    private fun RecyclerView.row(i: Int): View {
        // A row's holder exists only once it is laid out, so the list is scrolled to it and given
        // two steps. The !! fails the test if the row is still not bound.
        scrollToPosition(i)
        settle(2)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * The unchecked cast assumes every list here uses a BaseAdapter of FilmImp. data is its
     * backing list, header rows included.
     */
    @Suppress("UNCHECKED_CAST")
    private val RecyclerView.films get() = (adapter as BaseAdapter<FilmImp>).data

    /** What the drama SDK's player in FilmPlay shows. */
    private val FilmPlay.playing get() = (requireView().requireViewById<ViewGroup>(R.id.player_container).getChildAt(0) as TextView).text.toString()

    private val ViewGroup.children get() = (0 until childCount).map { getChildAt(it) }

    /** A search for [keyword], typed and sent with the keyboard's search key. */
    private fun FilmSearch.find(keyword: String) {
        binding.searchInput.setText(keyword)
        // Setting the text alone starts nothing; the search runs on the editor action with
        // IME_ACTION_SEARCH.
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle(10)
    }

    /** A failed load-more ends the spinner; the next one asks for that page again, and the list then holds [ids]. */
    private fun SmartRefreshLayout.failThenLoadMore(list: RecyclerView, ids: List<Long>) {
        DPSdk.failing = true
        autoLoadMore()
        settle()
        // RefreshState.None shows the load-more spinner was finished even though the page failed.
        assertEquals(RefreshState.None, state)
        DPSdk.failing = false
        autoLoadMore()
        settle()
        // The full expected list after the retry shows the failed page was asked for again,
        // neither skipped nor added twice.
        assertEquals(ids, list.films.map { it.id })
    }

    /** A failed refresh ends the spinner and leaves the grid showing what its list holds: the header alone. */
    private fun SmartRefreshLayout.failRefresh(list: RecyclerView) {
        DPSdk.failing = true
        autoRefresh()
        settle()
        assertEquals(RefreshState.None, state)
        // childCount counts laid-out child views, so 1 means only the header row is on screen
        // after the failed refresh.
        assertEquals(1, list.childCount)
    }

    /** Another user of the backend withdraws, which puts a line in the barrage feed. */
    private fun anotherUserWithdraws() {
        fun call(method: String, path: String, key: String? = null) =
            (URL(Backend.server.url() + path).openConnection() as HttpURLConnection).run {
                requestMethod = method
                key?.let { setRequestProperty("accessKey", it) }
                inputStream.reader().readText().substringAfter("\"accessKey\":\"", "").substringBefore('"')
            }
        // One new user's key is used for all four calls, in this order: register, bind by an auth
        // code built from the key, watch an ad video, withdraw.
        val key = call("GET", "bp/user/register")
        call("POST", "bp/user/bindOrLoginByWechat?authCode=barrage$key", key)
        call("GET", "shua-kxssp/look/ad/video?position=1", key)
        call("GET", "shua-kxssp/gold/withdraw", key)
    }

    @Test
    fun filmHomePagesDramasAndItsButtonsOpenTheirScreens() {
        val main = main()
        val home = main.find<FilmHome>()
        val grid = home.binding.filmList
        // The first page is a header row with id 0 followed by the first 20 dramas.
        assertEquals(listOf(0L) + catalogue.take(20).map { it.id }, grid.films.map { it.id })
        home.binding.refreshLayout.autoLoadMore()
        settle()
        // One load-more adds the remaining 10 dramas: 21 + 10 = 31 rows.
        assertEquals(31, grid.adapter!!.itemCount)
        home.binding.refreshLayout.autoRefresh()
        settle()
        // A refresh goes back to the first page only: the header plus 20 gives 21.
        assertEquals(21, grid.adapter!!.itemCount)
        for ((button, screen) in listOf(
            home.binding.btFav to FragmentFilmFavorite::class.java, home.binding.btNew to FilmNew::class.java,
            home.binding.btSearch to FilmSearch::class.java, home.binding.withdraw to FragmentWithdrawYb::class.java,
            home.binding.erweima to InviteMoneyFragment::class.java, home.binding.shake to PopupReward::class.java
        )) {
            button.tap()
            assertTrue("${main.currentFragment}", screen.isInstance(main.currentFragment))
            // Going back after each button returns to FilmHome, so every button is tapped from the
            // same screen.
            main.onBackPressed()
            settle(10)
        }
    }

    @Test
    fun filmHomeFinishesAFailedPageAndAsksForItAgain() {
        val main = main()
        val home = main.find<FilmHome>()
        val grid = home.binding.filmList
        home.binding.refreshLayout.failThenLoadMore(grid, listOf(0L) + catalogue.map { it.id })
        home.binding.refreshLayout.failRefresh(grid)
    }

    @Test
    fun filmNewShowsTheLastPageFirstReversedAndLoadsBackPageByPage() {
        val main = main()
        main.find<FilmHome>().binding.btNew.tap()
        val new = main.find<FilmNew>()
        val list = new.binding.recyclerView
        // FilmNew starts from the last page, dramas 21 to 30, shown in reverse after the header.
        assertEquals(listOf(0L) + catalogue.drop(20).reversed().map { it.id }, list.films.map { it.id })
        new.binding.refreshLayout.autoLoadMore()
        settle()
        // The next page goes back to dramas 1 to 20, still reversed, so the list is now the whole
        // catalogue backwards.
        assertEquals(listOf(0L) + catalogue.reversed().map { it.id }, list.films.map { it.id })
        new.binding.refreshLayout.autoLoadMore()
        settle()
        // A further load-more adds nothing: 31 stays the header plus 30.
        assertEquals(31, list.films.size)
        list.row(1).tap()
        // Row 1 is the first drama after the header, which in this reversed list is the
        // catalogue's last.
        assertEquals(catalogue.last().title, main.find<FilmPlay>().binding.titleText.text)
        new.binding.titleView.tap()
        assertFalse(new.isAdded)
    }

    @Test
    fun filmNewFinishesAFailedPageAndAsksForItAgain() {
        val main = main()
        main.find<FilmHome>().binding.btNew.tap()
        val new = main.find<FilmNew>()
        new.binding.refreshLayout.failThenLoadMore(new.binding.recyclerView, listOf(0L) + catalogue.reversed().map { it.id })
        new.binding.refreshLayout.failRefresh(new.binding.recyclerView)
    }

    @Test
    fun filmSearchFindsAKeywordFuzzilyAndLoadsMorePages() {
        val main = main()
        main.find<FilmHome>().binding.btSearch.tap()
        val search = main.find<FilmSearch>()
        val list = search.binding.recyclerView
        search.find("")
        // Unlike the home grid, the search list has no header row, so an empty keyword gives the
        // first 20 dramas from row 0.
        assertEquals(catalogue.take(20).map { it.id }, list.films.map { it.id })
        search.find("e")
        val hits = catalogue.filter { "e" in it.title.lowercase() }.map { it.id }
        assertEquals(hits.take(20), list.films.map { it.id })
        // After the first load-more every hit is present. The second adds none, showing pages past
        // the end bring no duplicates.
        repeat(2) {
            search.binding.refreshLayout.autoLoadMore()
            settle()
            assertEquals(hits, list.films.map { it.id })
        }
        search.find("heir")
        assertEquals(listOf("The Quiet Heir", "The Tenth Heir"), list.films.map { it.title })
        // With no header, row 1 is the second hit.
        list.row(1).tap()
        assertEquals("The Tenth Heir", main.find<FilmPlay>().binding.titleText.text)
        search.binding.backBtn.tap()
        assertFalse(search.isAdded)
    }

    @Test
    fun filmSearchFinishesAFailedPageAndKeepsNoOtherKeywordsDramas() {
        val main = main()
        main.find<FilmHome>().binding.btSearch.tap()
        val search = main.find<FilmSearch>()
        val list = search.binding.recyclerView
        search.find("e")
        search.binding.refreshLayout.failThenLoadMore(list, catalogue.filter { "e" in it.title.lowercase() }.map { it.id })
        DPSdk.failing = true
        search.find("heir")
        // The "heir" search fails while the list still holds the "e" hits, and the list ends
        // empty, so a failed new search keeps none of the old keyword's dramas.
        assertEquals(listOf<FilmImp>(), list.films)
    }

    @Test
    fun openingADramaUnlocksEpisodesWithARewardedVideoAndPlaysThemIntoHistory() {
        val main = main()
        val home = main.find<FilmHome>()
        val drama = catalogue[0]
        home.binding.filmList.row(1).tap()
        val play = main.find<FilmPlay>()
        assertEquals(drama.title, play.binding.titleText.text)
        // Nothing of this drama is unlocked yet, so the "collect" argument is an empty list.
        assertEquals(arrayListOf<Int>(), play.requireArguments().getIntegerArrayList("collect"))
        // episode 1 is locked: accepting the popup plays a video, which unlocks episodes 1-2 and plays 1
        val popup = main.find<PopupUnlock>()
        assertEquals("看视频解锁第1-2集并获得奖励", popup.binding.countTv.text)
        // The longer settle gives the rewarded video time to finish before episode 1 is checked.
        popup.binding.popupOkTv.tap(30)
        assertEquals("${drama.title} 第1集", play.playing)
        // Unlocked episodes are kept per drama as a set of strings.
        assertEquals(setOf("1", "2"), HomeCache.getDramaUnlockList(drama.id))
        assertEquals(drama.id, GlobalInstance.filmHistory.first().id)
        assertEquals(drama.id, home.binding.historyList.films.first().id)
        assertEquals(View.VISIBLE, home.binding.historyList.visibility)
        val overlay = main.find<OverlayYbWithdraw>()
        assertEquals("约0.03元", overlay.binding.tvMoney.text)
        overlay.binding.ivAction.tap()
        assertFalse(overlay.isAdded)
        // The withdraw overlay's action moves the main pager to its page 3.
        assertEquals(3, main.binding.viewPager.currentItem)
        // every circleConf.turns plays bring the reward overlay, whose video pays through look/ad/video
        val episodes = play.binding.episodeList
        episodes.row(1).tap(40)
        assertEquals("${drama.title} 第2集", play.playing)
        episodes.row(0).tap(40)
        assertEquals("${drama.title} 第1集", play.playing)
        // Replaying episode 1 updates the history entry already at the front, which now records
        // index 1.
        assertEquals(1, GlobalInstance.filmHistory.first().index)
        val reward = main.find<OverlayReward>()
        // Zeroed before each rewarded-video tap so the last video's completion time from earlier
        // in the test is not carried into this one.
        AdVideo.lastCompleteMills = 0
        reward.binding.ivAction.tap(40)
        assertFalse(reward.isAdded)
        // a declined unlock offers a video for yb instead
        episodes.row(4).tap()
        main.find<PopupUnlock>().binding.popupCancelTv.tap()
        val offer = main.find<OverlayVideoYb>()
        AdVideo.lastCompleteMills = 0
        offer.binding.ivAction.tap(40)
        assertFalse(offer.isAdded)
        play.binding.back.tap()
        assertFalse(play.isAdded)
        // the "continue" banner opens it again: its episodes from the cache, else from the server
        main.selectTab(0)
        settle()
        // The drama's unlock cache key is removed, so the [1, 2] below must come from the server.
        CoreMMKV.mmkv.removeValueForKey("dramaUnlockList_${drama.id}")
        main.find<FilmHome>().binding.bannerView.tap()
        assertEquals(arrayListOf(1, 2), main.find<FilmPlay>().requireArguments().getIntegerArrayList("collect"))
    }

    @Test
    fun openingADramaTheServerRefusesOpensNothing() {
        val main = main()
        Backend.server.failing += "GET /shua-kxssp/get/unlock/drama"
        main.find<FilmHome>().binding.filmList.row(1).tap()
        assertTrue(main.supportFragmentManager.fragments.none { it is FilmPlay })
        assertEquals("unavailable", (ShadowToast.getLatestToast().view as TextView).text)
    }

    @Test
    fun favoritesAndHistoryListTheDramasAndOpenThem() {
        val main = main()
        val home = main.find<FilmHome>()
        // Row 2 is catalogue[1], as row 0 is the header.
        home.binding.filmList.row(2).tap()
        main.find<PopupUnlock>().binding.popupOkTv.tap(30)
        val play = main.find<FilmPlay>()
        assertEquals("${catalogue[1].title} 第1集", play.playing)
        play.binding.episodeList.row(1).tap()
        assertEquals("${catalogue[1].title} 第2集", play.playing)
        play.binding.favoriteText.tap()
        assertEquals(listOf(catalogue[1].id), GlobalInstance.filmFavorites.map { it.id })
        play.binding.back.tap()
        home.binding.btFav.tap()
        val favorites = main.find<FragmentFilmFavorite>()
        assertEquals("追剧", favorites.binding.titleText.text)
        favorites.binding.recyclerView.row(0).tap()
        assertEquals(catalogue[1].title, main.find<FilmPlay>().binding.titleText.text)
        main.find<FilmPlay>().binding.back.tap()
        // history: today's plays under "今天", older ones under "更早"
        GlobalInstance.filmHistory.add(FilmImp(catalogue[5]).time(System.currentTimeMillis() - 2 * 86_400_000L))
        home.binding.btHis.tap()
        val history = main.find<FragmentFilmHistory>()
        val rows = history.binding.recyclerView.films
        // Heading rows sit in the same list as films, giving four rows, so row 3 below is
        // catalogue[5].
        assertEquals(listOf("今天", catalogue[1].title, "更早", catalogue[5].title), rows.map { it.title })
        history.binding.recyclerView.row(3).tap()
        assertEquals(catalogue[5].title, main.find<FilmPlay>().binding.titleText.text)
        // both lists are kept in MMKV
        assertEquals(GlobalInstance.filmFavorites.map { it.title }, FilmFavorites.read().map { it.title })
        // The stored history holds only the drama played; the entry added straight to the
        // in-memory list does not appear in it.
        assertEquals(listOf(catalogue[1].title), FilmHistory.read().map { it.title })
    }

    @Test
    fun earningPageStepsTheCircleRedPacketToTheRewardedVideoUnderTheBarrage() {
        anotherUserWithdraws()
        val main = main()
        val home = main.find<FragmentHome>()
        val redpack = home.binding.barrageFlow.children.filterIsInstance<FloatRedpack>().single()
        main.selectTab(1)
        settle(10)
        assertTrue(home.childFragmentManager.fragments.isNotEmpty())
        // the steps each paid through video/circle/reward; after the last, PopupReward
        assertEquals(3, redpack.curStep)
        assertEquals("0.31元", home.binding.tvRedClick.text)
        val popup = main.find<PopupReward>()
        assertEquals("转圈奖励", popup.binding.popupRewardTv.text)
        popup.binding.popupOkTv.tap(40)
        // the video paid look/ad/video, then the circle's video reward: both in the toast
        assertEquals("转圈奖励", main.binding.tvRewardTitle.text)
        val paid = main.binding.tvYbReward.text.toString()
        assertTrue(paid, paid.startsWith("+"))
        // declining is allowed circleConf.force times; then the video plays anyway
        repeat(5) {
            main.find<PopupReward>().binding.popupCancelTv.tap()
            assertEquals(paid, main.binding.tvYbReward.text.toString())
        }
        AdVideo.lastCompleteMills = 0
        main.find<PopupReward>().binding.popupCancelTv.tap(40)
        assertTrue(paid != main.binding.tvYbReward.text.toString())
        // the barrage from virtual/cash/users, and its switch
        repeat(100) { if (home.binding.barrageFlow.children.none { it is BarrageView }) settle(1) }
        assertTrue(home.binding.barrageFlow.children.filterIsInstance<BarrageView>().single().text.contains("提现"))
        home.binding.ivBarrage.tap()
        // Tapping the switch stores false under switchBarrage in CoreSpf.
        assertFalse(CoreSpf.get("switchBarrage", true))
        // the coin and envelope buttons
        home.binding.tvRedClick.tap()
        assertEquals("宝箱奖励", main.find<PopupReward>().binding.popupRewardTv.text)
        home.binding.tvCoin.tap()
        assertTrue(main.currentFragment is FragmentWithdrawYb)
    }

    @Test
    fun barragesSwitchedOnOnTheEarningPageStartComing() {
        // The switch starts off, so any BarrageView seen below came after the tap turned it on.
        CoreSpf.save("switchBarrage", false)
        anotherUserWithdraws()
        val main = main()
        val home = main.find<FragmentHome>()
        main.selectTab(1)
        home.binding.ivBarrage.tap()
        assertTrue(CoreSpf.get("switchBarrage", false))
        repeat(200) { if (home.binding.barrageFlow.children.none { it is BarrageView }) settle(1) }
        assertTrue(home.binding.barrageFlow.children.any { it is BarrageView })
    }

    @Test
    fun inReviewTheEarningPageShowsNoRedPacketAndNoGuide() {
        Backend.server.marketReview = false
        val main = main()
        main.selectTab(1)
        settle(10)
        val home = main.find<FragmentHome>()
        assertTrue(home.binding.barrageFlow.children.none { it is FloatRedpack })
        assertEquals(View.INVISIBLE, home.binding.tvRedClick.visibility)
        assertTrue(main.supportFragmentManager.fragments.none { it is OverlayGuide || it is PopupReward })
    }

    @Test
    fun theMajorChannelPlaysItsOwnVideosOnePlayerMovedIntoThePageInView() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every media source reports 60 s, and each new ShadowMediaPlayer is collected so the test
        // can check the last one created.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        App.setReady(true)
        val main = main()
        val custom = main.find<FragmentHome>().childFragmentManager.fragments.filterIsInstance<FragmentCustomVideo>().single()
        val pager = custom.binding.recyclerView
        fun player(page: Int) = (pager.findViewHolderForAdapterPosition(page)!!.itemView
            .findViewById<ViewGroup>(R.id.root_view))!!.getChildAt(0) as? IjkVideoPlayer
        // gain/questions/v2 gave videos 1-10, and one more as the first page came in view
        assertEquals(11, pager.adapter!!.itemCount)
        val player = player(0)
        assertNotNull(player)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)
        // a failed video is played again from its URL, once
        val url = DataSource.toDataSource("${Backend.server.url()}files/video/1.mp4")
        // The first error brings a new player on the same URL, started. The second error creates
        // none, so the count stays the same.
        players.last().invokeErrorListener(1, 0)
        settle(5)
        assertEquals(url, players.last().dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)
        val count = players.size
        players.last().invokeErrorListener(1, 0)
        settle(5)
        assertEquals(count, players.size)
        // the next page takes the same player
        pager.smoothScrollToPosition(1)
        settle(10)
        // The same IjkVideoPlayer view is moved into page 1, while one more MediaPlayer is created
        // for the new video.
        assertSame(player, player(1))
        assertEquals(count + 1, players.size)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)
        // the app goes to the background and comes back: the page plays again
        controller.pause().stop().start().resume()
        settle(5)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)
    }

    @Test
    fun theVideoPagerTakesTheVideosSplashLeftInDataSetFirst() {
        DataSet.items += (1..3).map { SimpleVideoBean(it, "${Backend.server.url()}files/video/$it.mp4", "") }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        App.setReady(true)
        val main = main()
        val custom = main.find<FragmentHome>().childFragmentManager.fragments.filterIsInstance<FragmentCustomVideo>().single()
        // the three from DataSet, then one more from gain/questions/v2 as the first page came in view
        val adapter = custom.binding.recyclerView.adapter!!
        assertEquals(4, adapter.itemCount)
        assertTrue(DataSet.items.isEmpty())
        // cached videos it already passed are not added, nor told to the adapter as added
        var told = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
        })
        DataSet.items += (2..3).map { SimpleVideoBean(it, "${Backend.server.url()}files/video/$it.mp4", "") }
        FragmentCustomVideo::class.java.getDeclaredMethod("appendCached").apply { isAccessible = true }.invoke(custom)
        // Videos 2 and 3 were already passed, so the item count may grow only by what was
        // announced as inserted.
        assertEquals(4 + told, adapter.itemCount)
    }

    @Test
    fun aNewUsersFirstHomePageGivesTheGuideReward() {
        val main = main()
        val guide = main.find<OverlayGuide>()
        assertEquals("+0.3", guide.binding.titleText.text)
        assertEquals("+10000", guide.binding.messageText.text)
        assertTrue(guide.binding.iconImage.performClick())
        // Tapping the icon credits the rewards to the main screen's red and yb labels at once.
        assertEquals(listOf("+0.3元", "+10000"), listOf(main.binding.tvRedReward, main.binding.tvYbReward).map { it.text.toString() })
        settle(5)
        assertFalse(guide.isAdded)
        // the coins flew at their own size, and none stays over the pages after the flight
        settle(20)
        // rewardAnimations is a private SparseArray of coin-view lists, read by reflection.
        @Suppress("UNCHECKED_CAST")
        val coins = MainActivity::class.java.getDeclaredField("rewardAnimations").apply { isAccessible = true }.get(main) as SparseArray<List<View>>
        // The first coin's width equals its drawable's intrinsic width, so it was laid out at its
        // own size.
        assertEquals((coins[0][0] as ImageView).drawable.intrinsicWidth, coins[0][0].width)
        assertTrue((0 until coins.size()).flatMap { coins.valueAt(it) }.none { it.isShown })
    }

    // The film lists and the circle red packet

    @Test
    fun theFilmListsAndAFilmComeBackWholeFromAParcel() {
        // The three parcelables are written in order, the position is rewound to 0, and they are
        // read back in the same order with FilmImp's class loader.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(FilmFavorites().apply { add(FilmImp(catalogue[0])) }, 0)
        parcel.writeParcelable(FilmHistory().apply { add(FilmImp(catalogue[1])) }, 0)
        parcel.writeParcelable(FilmImp(catalogue[2]), 0)
        parcel.setDataPosition(0)
        val loader = FilmImp::class.java.classLoader
        assertEquals(listOf(catalogue[0].title), parcel.readParcelable<FilmFavorites>(loader)!!.map { it.title })
        assertEquals(listOf(catalogue[1].title), parcel.readParcelable<FilmHistory>(loader)!!.map { it.title })
        assertEquals(catalogue[2].title, parcel.readParcelable<FilmImp>(loader)!!.title)
        parcel.recycle()
    }

    @Test
    fun cloningAFilmListKeepsTheOriginalsObservers() {
        val inserted = ArrayList<Int>()
        val favorites = FilmFavorites().apply {
            registerObserver(object : FilmFavorites.FavoriteObserver {
                override fun onItemInsert(index: Int) { inserted += index }
                override fun onItemRemove(index: Int) {}
                override fun onItemChanged(index: Int) {}
            })
        }
        val history = FilmHistory().apply {
            registerObserver(object : FilmHistory.HistoryObserver {
                override fun onItemInsert(index: Int) { inserted += index }
                override fun onItemRemove(index: Int) {}
            })
        }
        // Clones are made and then dropped; adding to the originals must still reach their own
        // observers, each at index 0.
        favorites.clone()
        history.clone()
        favorites.add(FilmImp(catalogue[0]))
        history.add(FilmImp(catalogue[1]))
        assertEquals(listOf(0, 0), inserted)
    }

    @Test
    fun theRedPacketRestartsItsStepsFromZeroAndAfterAPause() {
        val redpack = FloatRedpack(RuntimeEnvironment.getApplication())
        var steps = 0
        redpack.stepFinishListener = { steps++ }
        // A three-step run of 1000 ms per step. Starting again mid-step resets it without counting
        // a step, so both counters stay at 0.
        redpack.startStep(1000, true, 3)
        redpack.startStep(1000, true, 3) // reset in mid-step: no step counted
        assertEquals(0 to 0, redpack.curStep to steps)
        redpack.pauseAnimation()
        // Restarted while paused, it runs in the 5 s of looper time to step 3, and the listener is
        // called twice.
        redpack.startStep(1000, true, 3) // a restart while paused runs its steps to the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(3 to 2, redpack.curStep to steps)
    }
}
