/*
 * Shows a three-column grid of dramas fetched page by page from DPSdk, beginning at the last page
 * and moving toward page 1 as the user loads more. loadFirstPage reads the total count, sets page
 * to the last page and hands off to loadNextPage. The films list is shared by the adapter, the
 * span lookup and the click handler, so an item's index in films is its adapter position. Tapping
 * a film goes through openFilm to the view model's unlockDrama, and the unlockLive observer then
 * opens FilmPlay. FilmPlay's callback saves the film to the global watch history and refreshes the
 * history hint.
 */
package com.priroren.kxssp.business.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.data_core.exceptions.ClientException
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.exceptions.ServerException
import com.mivono.extension.toastFragmentText
import com.mivono.extension.view.dpToPxInt
import com.mivono.utils.ThreadUtils
import com.mivono.utils.Toast
import com.mivono.widget.radius.RadiusImageView
import com.priroren.kxssp.R
import com.priroren.kxssp.business.favorite.FragmentFilmHistory
import com.priroren.kxssp.business.guide.OverlayGuide
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.withdraw.FragmentWithdrawYb
import com.priroren.kxssp.databinding.FragmentFilmNewBinding
import com.priroren.kxssp.entity.FilmHistory
import com.priroren.kxssp.entity.FilmImp
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.DpHelper
import com.tencent.bugly.crashreport.CrashReport
import app.format.CashFormatter.launchDelayed
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import sdk.SdkInitializer
import kotlin.math.abs

class FilmNew : VMFragment<FragmentFilmNewBinding, HomeViewModel>(),
    (BaseAdapter.BaseViewHolder<FilmImp>, FilmImp) -> Unit,
    MainActivity.RewardCallback {

    /**
     * Ignores the requested type and always passes 2 to the base implementation.
     */
    override fun createViewModel(type: Int): HomeViewModel {
        return super.createViewModel(2)
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun getLayoutId() = R.layout.fragment_film_new

    override fun initViews() {
        binding.viewModel = viewModel
    }

    private var resumed = false
    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.let { activity ->
            activity.showBoxEntry()
            // Screen coordinates from getLocationOnScreen are only meaningful after layout, so
            // they are read after a delay. Each view's top-left corner is moved by a few dp and
            // passed to the activity as reward animation targets.
            launchDelayed(lifecycleScope, 300) {
                val subtitleLocation = IntArray(2)
                val timeLocation = IntArray(2)
                binding.subtitleView.getLocationOnScreen(subtitleLocation)
                binding.timeView.getLocationOnScreen(timeLocation)
                activity.setRewardTargets(
                    (subtitleLocation[0] + 10.dpToPxInt()).toFloat(),
                    (subtitleLocation[1] + 4.dpToPxInt()).toFloat(),
                    (timeLocation[0] + 5.dpToPxInt()).toFloat(),
                    (timeLocation[1] + 6.dpToPxInt()).toFloat()
                )
            }
        }
        resumed = true
        // Asks the view model for home data on every resume, so the homeLive observer can run more
        // than once over the fragment's life.
        viewModel.loadHome()
    }

    override fun handleException(ex: Exception?) {
        when (ex) {
            is NetworkException -> {
                Toast.show(ex.message)
            }

            is ServerException -> {
                Toast.show(ex.message)
            }

            is ClientException -> {
                // A 401 from the client layer means the session is no longer valid and goes to
                // onUnauthorized instead of a toast.
                if (ex.code == 401) {
                    onUnauthorized()
                } else {
                    Toast.show(ex.message)
                }
            }

            else -> {
                // Any other exception, or null, is wrapped in a ClientException with code 446 and
                // sent to Bugly. The message combines the class name and the original message, and
                // reads "null-null" when ex is null.
                CrashReport.postCatchedException(
                    ClientException(
                        446,
                        ex?.javaClass?.name + "-" + ex?.message
                    ), ThreadUtils.mainThread
                )

                Toast.show("")
            }
        }
    }

    private lateinit var adapter: BaseAdapter<FilmImp>
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Backing list shared with the adapter through setData. Notifying the adapter after each
     * change relies on the adapter using this same list.
     */
    private val films = ArrayList<FilmImp>()

    private fun addPlaceholder() {
        films.add(FilmImp(0).apply { title("") })
    }

    /**
     * Read once on first use. If the global config or its value is missing, the page size is 20.
     */
    private val pageSize by lazy {
        GlobalInstance.instance.commonConfig?.reveredPageSize ?: 20
    }
    /**
     * Page to request next. Pages are consumed from pageCount down to 1, and a value of 0 or less
     * means nothing is left.
     */
    private var page = 1
    private var pageCount = 1

    override fun initView() {
        // The SDK is initialised before the DpHelper check. When DpHelper is not ready, the first
        // page loads only if its init callback reports success.
        SdkInitializer.initialize()
        if (DpHelper.isDPInited) {
            loadFirstPage()
        } else {
            DpHelper.init { if (it) loadFirstPage() }
        }

        if (GlobalInstance.instance.isMajorChannelEnabled()) {
            // INVISIBLE hides both header views but keeps their space, so the layout around them
            // does not move.
            binding.subtitleView.setVisibility(View.INVISIBLE)
            binding.timeView.setVisibility(View.INVISIBLE)
        }

        // Push the header below the status bar / notch area
        activity?.let { activity ->
            AlienScreeUtils.getStatusBarHeight(activity).let { topMP ->
                binding.subtitleView.setLayoutParams(
                    /* layoutParams = */ (binding.subtitleView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        // Setting a top margin equal to the status bar height pushes the header
                        // below the status bar.
                        topMargin = topMP
                    }
                )
            }
        }

        // All four header views share this fragment as their click listener, and onViewClicked
        // tells them apart by id.
        binding.subtitleView.setOnClickListener(this)
        binding.timeView.setOnClickListener(this)
        binding.titleView.setOnClickListener(this)
        binding.topLayout.setOnClickListener(this)
        (activity as? MainActivity)?.addRewardCallback(this)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh rebuilds the list: it clears films, puts the header placeholder back,
                // and restarts paging from the last page.
                films.clear()
                addPlaceholder()
                adapter.notifyDataSetChanged()
                page = pageCount
                loadNextPage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more steps one page toward page 1. If the request fails, onError in
                // loadNextPage undoes this decrement.
                page--
                loadNextPage()
            }
        })

        gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A position past the end of films, or an item whose itemType is 0, spans the full
                // row of 3 columns. Every other item takes one column.
                val item = films.getOrNull(position) ?: return 3
                return if (item.itemType == 0) 3 else 1
            }
        }
        binding.recyclerView.setLayoutManager(gridLayoutManager)
        adapter = FilmAdapter(R.layout.item_film)
        adapter.setData(films)
        adapter.setBindListener(this)
        binding.recyclerView.setAdapter(adapter)
        // The placeholder is added after setData, so it becomes index 0 of the shared list, and
        // the adapter draws it once the first page notifies.
        addPlaceholder()
        showHistoryHint()
        observeViewModel()
    }

    override fun onDestroyView() {
        // The observers were registered with the fragment as owner, so they are removed here to
        // stop delivery when the view is torn down.
        viewModel.unlockLive.removeObservers(this)
        viewModel.homeLive.removeObservers(this)
        (activity as? MainActivity)?.removeRewardCallback(this)
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.unlockLive.observe(this) { unlock ->
            ArrayList<Int>().apply {
                // Unlock ids are turned into non-negative Ints with abs before being passed to
                // FilmPlay as an integer list.
                addAll(unlock.unlockList.map { abs(it.toInt()) })
            }.let { collect ->
                navigateFragment(
                    FilmPlay::class.java.name,
                    {
                        FilmPlay { imp ->
                            saveToHistory(imp)
                            showHistoryHint()
                        }
                    },
                    Bundle().apply {
                        putParcelable("entity", unlock.filmImp)
                        putIntegerArrayList("collect", collect)
                    }
                )
            }
        }

        viewModel.homeLive.observe(this) { homeEntity ->
            if (homeEntity.initBag > 0) {
                GlobalInstance.instance.let {
                    if (it.isMajorChannelEnabled() || it.isMarketReviewPending()) {
                        // no-op
                    } else {
                        navigateFragment(OverlayGuide::class.java.name, {
                            OverlayGuide(homeEntity.initBag, homeEntity.initGold) {
                                (activity as? MainActivity)?.showRewardToast(
                                    "", homeEntity.initBag, homeEntity.initGold
                                )
                            }
                        })
                    }
                }
            }
        }
    }

    private fun loadFirstPage() {
        DPSdk.factory().apply {
            try {
                // Requests page 1 with the default page value mainly to learn the total. That
                // page's dramas are not added to films.
                requestAllDrama(page, pageSize, object : IDPWidgetFactory.DramaCallback {
                    override fun onError(code: Int, msg: String?) {
                        Log.d("DpHelper", "onError: code:$code,msg:$msg")
                        this@FilmNew.toastFragmentText(msg ?: "")
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onSuccess(dramas: List<DPDrama>, ext: Map<String, Any>) {
                        try {
                            // pageCount is the ceiling of total divided by pageSize. For example,
                            // total 45 and pageSize 20 give 45 % 20 = 5 > 0, so 45 / 20 + 1 = 3
                            // pages, loaded in the order 3, 2, 1.
                            total = ext["total"].toString().toInt()
                            pageCount = if (total % pageSize > 0) {
                                total / pageSize + 1
                            } else {
                                total / pageSize
                            }
                            page = pageCount
                            loadNextPage()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // If the total cannot be parsed, page is still 1, so only the first
                            // page is loaded.
                            loadNextPage()
                        }
                    }
                })
            } catch (e: NullPointerException) {
                e.printStackTrace()
                CrashReport.postCatchedException(e, ThreadUtils.mainThread)
            }
        }
    }

    private var total = 0
    private fun loadNextPage() {
        // page reaches 0 after page 1 has been consumed. This closes load-more and tells the user
        // nothing else is coming.
        if (page <= 0) {
            binding.refreshLayout.setNoMoreData(true)
            toastFragmentText("没有更多剧集了～我们在努力更新")
        } else {
            DPSdk.factory().apply {
                try {
                    requestAllDrama(page, pageSize, object : IDPWidgetFactory.DramaCallback {
                        override fun onError(code: Int, msg: String?) {
                            Log.d("DpHelper", "onError: code:$code,msg:$msg")
                            when (binding.refreshLayout.getState()) {
                                RefreshState.Refreshing -> binding.refreshLayout.finishRefresh(false)
                                RefreshState.Loading -> {
                                    // A failed load-more restores the page decremented in
                                    // onLoadMore, so the same page is requested on the next
                                    // attempt.
                                    page++
                                    binding.refreshLayout.finishLoadMore(false)
                                }
                                else -> {}
                            }
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun onSuccess(dramas: List<DPDrama>, ext: Map<String, Any>) {
                            dramas.takeIf { it.size > 0 }?.let { dramas ->
                                val position = films.size
                                // Each page is reversed before it is appended. Together with the
                                // descending page order, this lists the dramas from the end of the
                                // overall result toward the start.
                                val insertFilms = dramas.reversed().map { FilmImp(it) }
                                films.addAll(insertFilms)
                                when (binding.refreshLayout.getState()) {
                                    RefreshState.Refreshing -> {
                                        adapter.notifyDataSetChanged()
                                        binding.refreshLayout.finishRefresh(300)
                                    }

                                    RefreshState.Loading -> {
                                        adapter.notifyItemRangeInserted(position, dramas.size)
                                        binding.refreshLayout.finishLoadMore(300)
                                    }

                                    else -> adapter.notifyDataSetChanged()
                                }
                            } ?: run {
                                // An empty page is treated as the end of the data even if page is
                                // still above 0.
                                binding.refreshLayout.setNoMoreData(true)
                                this@FilmNew.toastFragmentText("没有更多剧集了～我们在努力更新")
                            }
                        }
                    })
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    CrashReport.postCatchedException(e, ThreadUtils.mainThread)
                }
            }
        }
    }

    private fun showHistoryHint() {
        // Does nothing when the history is empty. Otherwise it shows the cover of the most recent
        // entry, which is at index 0 because saveToHistory inserts at the front.
        GlobalInstance.instance.filmHistory.takeIf { it.isNotEmpty() }?.let { filmHistory ->
            filmHistory.first().let {
                context?.let { context ->
                    Glide.with(context)
                        .load(it.coverImage)
                        .into(binding.radiusImage)
                }
            }
            binding.topLayout.apply {
                // Slides the hint into view after 200 ms. About 5.5 s later slideOutHint moves it
                // 100 dp to the left.
                animate().translationX(0F).setStartDelay(200).start()
                launchDelayed(lifecycleScope, 5500) {
                    slideOutHint()
                }
            }
        }
    }

    private fun slideOutHint() {
        binding.topLayout.animate().translationX(-100.dpToPxInt().toFloat()).start()
    }

    override fun onReward(dx: Int, dy: Int) {
        if (!resumed) {
        }
    }

    /**
     * Binds every adapter row. Film rows get a cover, a title, an episode count ending in 集, and
     * their layout position as a tag. The placeholder row only gets a title.
     */
    override fun invoke(holder: BaseAdapter.BaseViewHolder<FilmImp>, item: FilmImp) {
        if (item.itemType == 1) {
            holder.findView<RadiusImageView>(R.id.item_cover_image)?.let { coverImage ->
                Glide.with(holder.itemView)
                    .load(item.coverImage)
                    .into(coverImage)
            }
            holder.setTextById(R.id.item_title, item.title)
            holder.setTextById(R.id.item_category, "${if (item.status == 0) "" else ""}${item.total}集")
            // The tag holds the position at bind time, and the else branch of onViewClicked uses
            // it to index into films after a bounds check.
            holder.itemView.setTag(holder.layoutPosition)
            holder.itemView.setOnClickListener(this)
        } else {
            holder.setTextById(R.id.item_title, item.title)
        }
    }

    /**
     * Stamps the current time, then moves the film to the front of the history. Lookup uses
     * indexOf, so matching depends on FilmImp equality.
     */
    private fun saveToHistory(item: FilmImp) {
        item.time(System.currentTimeMillis())
        GlobalInstance.instance.filmHistory.let { filmHistory ->
            filmHistory.indexOf(item).let { index ->
                if (index >= 0 && index <= filmHistory.size -1) {
                    filmHistory.removeAt(index)
                    filmHistory.add(0, item)
                    filmHistory.write()
                } else if (index < 0) {
                    filmHistory.add(0, item)
                    filmHistory.write()
                }
            }
        }
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.title_view -> {
                onBackPressed2()
            }

            R.id.subtitle_view -> {
                (activity as? MainActivity)?.let { activity ->
                    activity.playSound(R.raw.click)
                }
                navigateFragment(FragmentWithdrawYb::class.java.name, { FragmentWithdrawYb() })
            }

            R.id.time_view -> {
                (activity as? MainActivity)?.let { activity ->
                    activity.playSound(R.raw.click)
                    // Besides playing the click sound, tapping the time view turns off the
                    // activity's box countdown flag.
                    activity.boxCountingDown = false
                }
            }

            R.id.top_layout -> {
                (activity as? MainActivity)?.let { activity ->
                    activity.playSound(R.raw.click)
                }
                navigateFragment(FilmHistory::class.java.name, { FragmentFilmHistory() })
            }

            R.id.radius_image -> {
                // Opens the history entry at index 0, which is the most recently watched film.
                GlobalInstance.instance.filmHistory.firstOrNull()?.let { oldFirst ->
                    openFilm(oldFirst)
                }
            }

            else -> {
                // Views with no matching id reach this branch, which covers film rows. A tag that
                // is not an Int or falls outside films is ignored.
                v.tag?.also {
                    if (it is Int
                        && it >= 0
                        && it <= films.size-1
                    ) {
                        openFilm(item = films[it])
                    }
                }
            }
        }
    }

    private fun openFilm(item: FilmImp) {
        val filmHistory = GlobalInstance.instance.filmHistory
        // If the film is already in the history, its saved index is copied onto the item before
        // unlocking. Otherwise the item keeps its own index.
        filmHistory.indexOf(item).let { index ->
            if (index >= 0) {
                item.index(filmHistory[index].index)
            }
        }
        // The result comes back through unlockLive, whose observer opens FilmPlay.
        viewModel.unlockDrama(item)
    }
}
