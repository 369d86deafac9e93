/*
 * Builds the home screen, which shows a paged three-column grid of dramas from the drama SDK, a
 * horizontal row of recently played items and a sliding banner for the latest one. The grid's
 * backing list, page counter and refresh layout state work together: pull-to-refresh resets to
 * page 1, load-more increments the page, and the SDK callback picks how the adapter is notified.
 * Opening a drama goes through the view model's unlock request, and the result arrives on
 * unlockLive, which opens the player. The player reports the watched item back, and it is moved to
 * the front of the shared history, whose observer callbacks keep the history row and its
 * visibility in step. Reward callbacks from the host activity pulse the withdraw and shake
 * buttons, but only while the screen is resumed.
 */
package com.priroren.kxssp.business.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.common.ClickUtils
import com.mivono.data_core.exceptions.ClientException
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.exceptions.ServerException
import com.mivono.extension.toastFragmentText
import com.mivono.extension.view.dpToPxInt
import com.mivono.utils.ThreadUtils
import com.mivono.utils.Toast
import com.mivono.widget.radius.RadiusImageView
import com.priroren.kxssp.R
import com.priroren.kxssp.business.favorite.FragmentFilmFavorite
import com.priroren.kxssp.business.favorite.FragmentFilmHistory
import com.priroren.kxssp.business.guide.OverlayGuide
import com.priroren.kxssp.business.invite.InviteMoneyFragment
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.withdraw.FragmentWithdrawYb
import com.priroren.kxssp.databinding.FragmentFilmHomeBinding
import com.priroren.kxssp.entity.FilmHistory
import com.priroren.kxssp.entity.FilmImp
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.DpHelper
import com.tencent.bugly.crashreport.CrashReport
import app.format.CashFormatter.launchDelayed
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.math.abs
import sdk.SdkInitializer

/**
 * Implements the adapter's bind function type itself, so passing this to setBindListener routes
 * grid binding through invoke, and also serves as the history observer and the activity's reward
 * callback.
 */
class FilmHome : VMFragment<FragmentFilmHomeBinding, HomeViewModel>(), ((BaseAdapter.BaseViewHolder<FilmImp>, FilmImp) -> Unit), FilmHistory.HistoryObserver, MainActivity.RewardCallback {

    /**
     * Set true at the end of onResume and false in onPause; onReward ignores every reward
     * animation while it is false.
     */
    private var resumed = false

    private lateinit var filmAdapter: BaseAdapter<FilmImp>
    private lateinit var historyAdapter: BaseAdapter<FilmImp>
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Paging state for the SDK request: page starts at 1, grows by one per load-more and is
     * stepped back when a load-more fails, so the next pull retries the same page.
     */
    private var pageSize = 20
    private var page = 1
    /**
     * Backing list for the grid; after a refresh or first setup it starts with the placeholder
     * from addEmptyFilm, followed by the loaded dramas.
     */
    private val films = mutableListOf<FilmImp>()

    /**
     * Deferred so the shared history is only fetched from GlobalInstance on first use.
     */
    private val historyLazy = lazy { GlobalInstance.instance.filmHistory }
    private val history: FilmHistory
        get() = historyLazy.value

    /**
     * Stamps the play time, then keeps each item at most once and most recent first, persisting
     * after each change. Example: history [A, B, C] with C pushed gives index 2, so C is removed
     * and reinserted to make [C, A, B]; a new D gives [D, A, B, C].
     */
    private fun pushToHistory(drama: FilmImp) {
        drama.time(System.currentTimeMillis())
        // 是否包含在历史了
        val contains: Int = history.indexOf(drama)
        // 如果位置正常，先移除到第1位
        if (contains in 0..(history.size - 1)) {
            history.removeAt(contains)
            history.add(0, drama)
            // 存储
            history.write()
        } else if (contains < 0) {
            // 不在历史，添加到第一位
            history.add(0, drama)
            // 存储
            history.write()
        }
    }

    /**
     * Appends one placeholder entry at the current end of films; callers run it on an empty list
     * so it lands at position 0.
     */
    private fun addEmptyFilm() {
        val drama = FilmImp(0)
        drama.title(if (GlobalInstance.instance.isMajorChannelEnabled()) "" else "")
        films.add(drama)
    }

    /**
     * Binds one row of the recent-play list; the fast-click check drops rapid repeat taps before
     * openFilm runs.
     */
    private fun convert(helper: BaseAdapter.BaseViewHolder<FilmImp>, item: FilmImp) {
        helper.findView<RadiusImageView>(R.id.item_image)?.let {
            Glide.with(helper.itemView).load(item.coverImage).into(it)
        }
        helper.setTextById(R.id.item_title, item.title)
        helper.setTextById(R.id.item_episode, "${item.index}")
        helper.setTextById(R.id.item_total, "${item.total}")

        helper.itemView.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            openFilm(item)
        }
    }

    // 忽略传入的参数，固定使用 1
    override fun createViewModel(scope: Int): HomeViewModel = super.createViewModel(1)

    /**
     * Slides the banner 100dp to the left, undoing the translation to 0 that showHistoryBanner
     * applies.
     */
    private fun slideOutPanel() {
        binding.bannerView
            .animate()
            .translationX((-100).dpToPxInt().toFloat())
            .start()
    }

    /**
     * Wires the two LiveData streams from the view model to navigation; removeObservers in
     * onDestroyView detaches them again.
     */
    private fun observeData() {
        viewModel.unlockLive.observe(this) {
            // Unlock entries are turned into absolute int values and passed to the player under
            // "collect", with the drama itself under "entity".
            val collections = ArrayList<Int>()
            val unlocked = it.unlockList.asSequence().map { e ->
                abs(e.toInt())
            }.toList()
            collections.addAll(unlocked)
            navigateFragment(FilmPlay::class.java.name, {
                // The player hands back the watched item, which goes to the front of history and
                // brings the banner back in.
                FilmPlay { history ->
                    pushToHistory(history)
                    showHistoryBanner()
                }
            }, Bundle().apply {
                putParcelable("entity", it.filmImp)
                putIntegerArrayList("collect", collections)
            })
        }
        // The guide overlay appears only when the home payload carries a positive initBag and
        // neither the major-channel nor the market-review flag is set.
        viewModel.homeLive.observe(this) { homeEntity ->
            if (homeEntity.initBag > 0 &&
                !(GlobalInstance.instance.isMajorChannelEnabled() || GlobalInstance.instance.isMarketReviewPending())
            ) {
                navigateFragment(OverlayGuide::class.java.name, {
                    OverlayGuide(homeEntity.initBag, homeEntity.initGold) {
                        (activity as? MainActivity)?.showRewardToast("", homeEntity.initBag, homeEntity.initGold)
                    }
                })
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_film_home

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    /**
     * For itemType 1 it binds a full card and stores the layout position in the view tag, which
     * onViewClicked later uses as an index into films; any other type shows only the title.
     */
    fun bindFilmItem(helper: BaseAdapter.BaseViewHolder<FilmImp>, item: FilmImp) {
        if (item.itemType == 1) {
            helper.findView<RadiusImageView>(R.id.item_image)?.let {
                Glide.with(helper.itemView).load(item.coverImage).into(it)
            }
            helper.setTextById(R.id.item_title, item.title)
            // The state label ends with the episode total followed by the suffix 集.
            helper.setTextById(R.id.item_state, "${if (item.status == 0) "" else ""}${item.total}集")
            helper.itemView.tag = helper.layoutPosition
            helper.itemView.setOnClickListener(this)
        } else {
            helper.setTextById(R.id.item_title, item.title)
        }
    }

    override fun invoke(p1: BaseAdapter.BaseViewHolder<FilmImp>, p2: FilmImp) {
        bindFilmItem(p1, p2)
    }

    /**
     * Drama loading waits for the drama SDK: it runs at once if DpHelper reports it ready,
     * otherwise only when init reports success.
     */
    override fun initView() {
        SdkInitializer.initialize()

        if (DpHelper.isDPInited) {
            loadDramas()
        } else {
            DpHelper.init { inited ->
                if (inited) loadDramas()
            }
        }

        if (GlobalInstance.instance.isMajorChannelEnabled()) {
            binding.withdraw.visibility = View.INVISIBLE
            binding.shake.visibility = View.INVISIBLE
        }

        // Pushes the withdraw button below the status bar by using the bar height as its top
        // margin.
        activity?.let {
            val barHeight = AlienScreeUtils.getStatusBarHeight(it)
            val params = (binding.withdraw.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = barHeight
            }
            binding.withdraw.layoutParams = params
        }

        binding.btFav.setOnClickListener(this)
        binding.btNew.setOnClickListener(this)
        binding.btSearch.setOnClickListener(this)
        binding.erweima.setOnClickListener(this)
        binding.withdraw.setOnClickListener(this)
        binding.shake.setOnClickListener(this)
        binding.bannerView.setOnClickListener(this)
        binding.btHis.setOnClickListener(this)
        (activity as? MainActivity)?.addRewardCallback(this)
        // A refresh clears the grid, restores the placeholder and resets page to 1 before
        // reloading; load-more keeps the current list and asks for the next page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // 上拉加载
                page++
                loadDramas()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // 下拉刷新
                films.clear()
                addEmptyFilm()
                filmAdapter.notifyDataSetChanged()
                page = 1
                loadDramas()
            }
        })
        // 显示历史
        if (history.isNotEmpty()) {
            binding.historyTitle.visibility = View.VISIBLE
            binding.historyList.visibility = View.VISIBLE
            binding.btHis.visibility = View.VISIBLE
        }
        history.registerObserver(this)

        // 历史
        binding.historyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The recent-play row is bound from the history list and drawn through convert, not
        // through bindFilmItem.
        historyAdapter = BaseAdapter(R.layout.item_recent_play)
        historyAdapter.setData(history)
        historyAdapter.setBindListener { helper, item -> convert(helper, item) }
        binding.historyList.adapter = historyAdapter

        // 列表
        gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position >= 0 && position <= films.size - 1) {
                    if (films[position].itemType == 0) 3 else 1
                } else {
                    3
                }
            }
        }
        binding.filmList.layoutManager = gridLayoutManager
        filmAdapter = FilmAdapter(R.layout.item_film_list)
        filmAdapter.setData(films)
        // this is passed as the bind listener, so each grid cell is bound by invoke and then
        // bindFilmItem.
        filmAdapter.setBindListener(this)
        binding.filmList.adapter = filmAdapter
        addEmptyFilm()
        showHistoryBanner()

        observeData()
    }

    /**
     * Detaches the history observer, both LiveData observers and the reward callback before the
     * view goes, so later events do not reach a destroyed binding.
     */
    override fun onDestroyView() {
        history.unregister(this)
        viewModel.unlockLive.removeObservers(this)
        viewModel.homeLive.removeObservers(this)
        (activity as? MainActivity)?.removeRewardCallback(this)
        super.onDestroyView()
    }

    /**
     * Called by the history when an item is added; it reveals the section, notifies only for
     * indices inside the list, and scrolls to 0 so a new head entry can be seen.
     */
    override fun onItemInsert(index: Int) {
        if (history.isNotEmpty()) {
            binding.historyTitle.visibility = View.VISIBLE
            binding.historyList.visibility = View.VISIBLE
            binding.btHis.visibility = View.VISIBLE
        }
        if (index in 0..(history.size - 1)) {
            historyAdapter.notifyItemInserted(index)
        }
        if (binding.historyList.childCount > 0) {
            binding.historyList.scrollToPosition(0)
        }
    }

    /**
     * Hides the whole history section once the last entry is gone; an out-of-range index from the
     * adapter notification is caught and only printed.
     */
    override fun onItemRemove(index: Int) {
        if (history.isEmpty()) {
            binding.historyTitle.visibility = View.GONE
            binding.historyList.visibility = View.GONE
            binding.btHis.visibility = View.GONE
        }
        try {
            historyAdapter.notifyItemRemoved(index)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    /**
     * After 300 ms, so layout has settled, the screen positions of the withdraw and shake buttons,
     * shifted by small dp offsets, are sent to the activity as the targets for its reward
     * animation.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.let { main ->
            main.showBoxEntry()
            launchDelayed(lifecycleScope, 300L) {
                val start = IntArray(2)
                val end = IntArray(2)
                binding.withdraw.getLocationOnScreen(start)
                binding.shake.getLocationOnScreen(end)
                main.setRewardTargets(
                    start[0] + 10.dpToPxInt(),
                    start[1] + 4.dpToPxInt(),
                    end[0] + 5.dpToPxInt(),
                    end[1] + 6.dpToPxInt()
                )
            }
        }
        resumed = true

        // The home payload is reloaded on each resume, so homeLive can fire, and may show the
        // guide, more than once.
        viewModel.loadHome()
    }

    override fun initViews() {
        binding.setVm(viewModel)
    }

    /**
     * Tapped grid cells have no matching id and fall into the else branch, which reads the Int tag
     * set in bindFilmItem and opens that item only if it is still inside films.
     */
    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            // 收藏
            R.id.bt_fav -> {
                navigateFragment(FragmentFilmFavorite::class.java.name, {
                    FragmentFilmFavorite()
                })
            }
            // 历史
            R.id.bt_his -> {
                (activity as? MainActivity)?.playSound(R.raw.click)
                navigateFragment(FilmHistory::class.java.name, {
                    FragmentFilmHistory()
                })
            }
            // new 相关
            R.id.bt_new -> {
                navigateFragment(FilmNew::class.java.name, {
                    FilmNew()
                })
            }
            // search
            R.id.bt_search -> {
                navigateFragment(FilmSearch::class.java.name, {
                    FilmSearch()
                })
            }
            // shake
            R.id.shake -> {
                (activity as? MainActivity)?.playSound(R.raw.click)
                (activity as? MainActivity)?.openShake()
            }
            // withdraw
            R.id.withdraw -> {
                (activity as? MainActivity)?.playSound(R.raw.click)
                navigateFragment(FragmentWithdrawYb::class.java.name, {
                    FragmentWithdrawYb()
                })
            }
            R.id.erweima -> {
                navigateFragment(InviteMoneyFragment::class.java.name, {
                    InviteMoneyFragment()
                })
            }
            // The banner opens the most recent history entry and does nothing when history is
            // empty.
            R.id.banner_view -> {
                val lastDrama = GlobalInstance.instance.filmHistory.firstOrNull()
                lastDrama?.let {
                    openFilm(lastDrama)
                }
            }
            else -> {
                val tag = v.tag
                if (tag !is Int) return
                if (tag in 0..(films.size - 1)) {
                    openFilm(films[tag])
                }
            }
        }
    }

    /**
     * Requests page number page of size pageSize from the drama SDK; the callback decides how to
     * notify the adapter from the refresh layout state at the time the result arrives.
     */
    private fun loadDramas() {
        val factory = DPSdk.factory()
        try {
            factory.requestAllDrama(
                page, pageSize,
                object : IDPWidgetFactory.DramaCallback {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onSuccess(dramas: MutableList<out DPDrama>, ext: MutableMap<String, out Any>) {
                        if (dramas.size > 0) {
                            // Example: after the first load films holds the placeholder plus 20
                            // dramas, so a load-more returning 20 starts at 21 and notifies the
                            // range 21 to 40.
                            val startPosition = films.size
                            films.addAll(dramas.map { FilmImp(it) })
                            when (binding.refreshLayout.state) {
                                RefreshState.Refreshing -> {
                                    filmAdapter.notifyDataSetChanged()
                                    binding.refreshLayout.finishRefresh(300)
                                }
                                RefreshState.Loading -> {
                                    filmAdapter.notifyItemRangeInserted(startPosition, dramas.size)
                                    binding.refreshLayout.finishLoadMore(300)
                                }
                                else -> {
                                    filmAdapter.notifyDataSetChanged()
                                }
                            }
                        } else {
                            binding.refreshLayout.setNoMoreData(true)
                            this@FilmHome.toastFragmentText("没有更多剧集了～我们在努力更新")
                        }
                    }

                    // A failed refresh or load-more is closed as unsuccessful; only load-more
                    // rolls page back, since a refresh always asks for page 1.
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        Log.d("DpHelper", "onError: code:${errorCode},msg:${errorMsg}")
                        when (binding.refreshLayout.state) {
                            RefreshState.Refreshing -> binding.refreshLayout.finishRefresh(false)
                            RefreshState.Loading -> {
                                page--
                                binding.refreshLayout.finishLoadMore(false)
                            }
                            else -> {}
                        }
                    }

                })
        } catch (e: NullPointerException) {
            e.printStackTrace()
            CrashReport.postCatchedException(e, ThreadUtils.mainThread)
        }
    }

    /**
     * 跳转剧集指定的剧
     */
    private fun openFilm(imp: FilmImp) {

        imp.let {
            val find: Int = GlobalInstance.instance.filmHistory.indexOf(imp)
            if (find >= 0) {
                imp.index(GlobalInstance.instance.filmHistory[find].index)
            }
        }

        viewModel.unlockDrama(imp)

    }

    /**
     * A ClientException with code 401 goes to onUnauthorized; any other type of exception is
     * reported to the crash reporter as a ClientException with code 446, carrying the original
     * class name and message.
     */
    override fun handleException(e: Exception?) {
        when (e) {
            is NetworkException -> {
                Toast.show(e.message)
            }
            is ServerException -> {
                Toast.show(e.message)
            }
            is ClientException -> {
                if (e.code == 401) onUnauthorized()
                else Toast.show(e.message)
            }
            else -> {
                val s = "${e?.javaClass?.name}-${e?.message}"
                CrashReport.postCatchedException(ClientException(446, s), ThreadUtils.mainThread)
                Toast.show("")
            }
        }
    }

    /**
     * 重新刷新首页
     */
    fun reloadHome() {
        viewModel.loadHome()
    }

    /**
     * Does nothing when history is empty; otherwise it loads the latest cover, slides the banner
     * to 0 after a 200 ms delay and schedules slideOutPanel 5.5 seconds later.
     */
    private fun showHistoryBanner() {
        val filmHistory = GlobalInstance.instance.filmHistory
        if (filmHistory.isEmpty()) {
            return
        }
        context?.let {
            Glide.with(it).load(filmHistory.first().coverImage).into(binding.historyCover)
        }
        binding.bannerView
            .animate()
            .translationX(0f)
            .setStartDelay(200)
            .start()
        launchDelayed(lifecycleScope, 5500L) {
            slideOutPanel()
        }
    }

    /**
     * dx and dy only act as signs here: a positive dx pulses the withdraw button and a positive dy
     * pulses the shake button, each scaling to 1.2 over 180 ms and back to 1 over another 180 ms.
     */
    override fun onReward(dx: Int, dy: Int) {
        if (!resumed) return
        if (dx > 0) {
            binding.withdraw
                .animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(180L)
                .withEndAction {
                    binding.withdraw
                        .animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(180L)
                        .start()
                }
                .start()
        }
        if (dy > 0) {
            binding.shake
                .animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(180L)
                .withEndAction {
                    binding.shake
                        .animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(180L)
                        .start()
                }
                .start()
        }
    }
}
