/*
 * Shows the play-history list and reopens a chosen drama at its saved episode. A local copy of the
 * global history is given a "today" header and, if one applies, an "earlier" header, then bound
 * row by row through the adapter's bind callback. A row tap goes through resumeFilm, which calls
 * viewModel.unlockDrama. The unlock result, observed on unlockLive, opens FilmPlay. FilmPlay's
 * callback, recordHistory, moves the drama to the front of both the saved history and this list.
 */
package com.priroren.kxssp.business.favorite

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.common.ClickUtils
import com.mivono.widget.radius.RadiusImageView
import com.priroren.kxssp.R
import com.priroren.kxssp.business.home.FilmAdapter
import com.priroren.kxssp.business.home.FilmPlay
import com.priroren.kxssp.business.home.HomeViewModel
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.FragmentFilmFavoriteBinding
import com.priroren.kxssp.entity.FilmHistory
import com.priroren.kxssp.entity.FilmImp
import com.priroren.kxssp.entity.UnlockEntity
import com.priroren.kxssp.global.GlobalInstance
import java.util.Calendar

class FragmentFilmHistory : VMFragment<FragmentFilmFavoriteBinding, HomeViewModel>(),
    Function2<BaseAdapter.BaseViewHolder<FilmImp>, FilmImp, Unit>,
    View.OnLongClickListener {

    /**
     * Copies the global history on first access, so headers added here never reach
     * GlobalInstance.filmHistory or its write().
     */
    private val historyList by lazy {
        val temp = FilmHistory()
        temp.addAll(GlobalInstance.filmHistory)
        temp
    }

    private lateinit var adapter: BaseAdapter<FilmImp>
    private lateinit var layoutManager: LinearLayoutManager

    override fun getLayoutId() = R.layout.fragment_film_favorite

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun initViews() {
        binding.viewModel = viewModel
    }

    override fun initView() {

        binding.titleText.text = "播放历史"

        // The emptiness check runs before the headers are added; after that the list always holds
        // at least the "today" row.
        if (historyList.isNullOrEmpty()) {
            binding.coverImage.visibility = View.VISIBLE
            binding.countText.paintFlags=Paint.UNDERLINE_TEXT_FLAG
            binding.countText.text = "暂无任何历史记录\n快去观看短剧吧~"
            binding.countText.visibility = View.VISIBLE
        } else {
            binding.coverImage.visibility = View.INVISIBLE
            binding.countText.visibility = View.INVISIBLE
        }

        binding.emptyLayout.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)

        binding.refreshLayout.setEnableRefresh(false)

        layoutManager = LinearLayoutManager(context)

        // 添加日期标题
        val calendar = Calendar.getInstance()
        // Sets the time to midnight, so timeInMillis is the start of today, the cut-off between
        // the two groups.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // A FilmImp built with 0 acts as a header row; bindHistoryItem sets only its title text.
        val title = FilmImp(0)
        title.title("今天")
        historyList.add(0, title)

        // Computed after the "today" row is inserted, so the loop covers every row, including that
        // header.
        val size = historyList.size - 1
        var i = 0
        while (i <= size) {
            // Rows with timeStamp 0 are skipped. Given rows [today, A(yesterday), B(yesterday)],
            // i=1 matches and "earlier" lands at index 1, ahead of A.
            if (historyList[i].timeStamp != 0L && historyList[i].timeStamp < calendar.timeInMillis) {
                val earlierTitle = FilmImp(0)
                earlierTitle.title("更早")
                historyList.add(i, earlierTitle)
                // Only one "earlier" header is placed, so the list must already be ordered newest
                // first.
                break // 找到第一个旧数据后退出循环
            }
            i++
        }

        binding.recyclerView.layoutManager = layoutManager
        adapter = FilmAdapter(R.layout.listitem_film_grid)
        adapter.setData(historyList)
        adapter.setBindListener(this)
        binding.recyclerView.adapter = adapter

        observeUnlock()
    }

    private fun observeUnlock() {
        viewModel.unlockLive.observe(this) { entity: UnlockEntity ->
            openFilmPlayer(entity)
        }
    }

    /**
     * Bind callback from the adapter, called once per visible row.
     */
    override fun invoke(holder: BaseAdapter.BaseViewHolder<FilmImp>, drama: FilmImp) {
        bindHistoryItem(holder, drama)
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            // Both the title and the empty-state area play the click sound, then leave this
            // screen.
            R.id.titleText,
            R.id.empty_layout-> {
                (activity as? MainActivity)?.let { mainActivity ->
                    mainActivity.playSound(R.raw.click)
                }
                onBackPressed2()
            }

            R.id.coverImage -> {
                // Reads the global history, not historyList, so index 0 is the most recent drama
                // rather than a header.
                val item = GlobalInstance.filmHistory.firstOrNull()
                item?.let { resumeFilm(it) }
            }

            else -> {
                (v.tag as? Int) ?.let { index ->
                    if (index>=0 && index<=historyList.size-1) {
                        // The index comes from the view tag and is checked against the bounds of
                        // historyList before use.
                        resumeFilm(historyList[index])
                    }
                }
            }
        }
    }

    private fun resumeFilm(drama: FilmImp) {
        // Lookup is by equality, so a drama taken from the global history still finds its entry
        // here and picks up the stored episode index.
        val index = historyList.indexOf(drama)
        if (index>=0) {
            val entry = historyList[index]
            // 恢复观看进度
            drama.index(entry.index)
        }
        // The player is opened from the unlockLive observer, not here.
        viewModel.unlockDrama(drama)
    }

    private fun recordHistory(drama: FilmImp) {
        //保存起来
        val history = GlobalInstance.filmHistory
        // In both branches the drama ends up at position 0 of the saved history before write().
        val savedIndex = history.indexOf(drama)
        if (savedIndex>=0) {
            history.removeAt(savedIndex)
            history.add(0,drama)
            history.write()
        } else if (savedIndex<0) {
            history.add(0,drama)
            history.write()
        }
        val listIndex = historyList.indexOf(drama)
        try {
            // Position 0 belongs to the "today" header, so the drama is placed at 1. For example,
            // a drama at 5 is removed, rows 1 to 4 shift down one place, and it is inserted at 1.
            if (listIndex>=1) {
                historyList.removeAt(listIndex)
                adapter.notifyItemRemoved(listIndex)
                historyList.add(1,drama)
                adapter.notifyItemInserted(1)
            } else if(listIndex<1) {
                historyList.add(1,drama)
                adapter.notifyItemInserted(1)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }



    private fun openFilmPlayer(entity: UnlockEntity) {
        val arrayList = ArrayList<Int?>()
        // Each unlock number is stored as its absolute value, so -3 becomes 3, before it is sent
        // to the player as "collect".
        val collect = entity.unlockList
            .map { num -> Math.abs(num.toInt()) }
        arrayList.addAll(collect)
        val key = FilmPlay::class.java.name
        val params = Bundle()
        params.putParcelable("entity", entity.filmImp)
        params.putIntegerArrayList("collect", arrayList)
        navigateFragment(
            key,
            { FilmPlay { recordHistory(it) } },
            params
        )
    }

    private fun bindHistoryItem(holder: BaseAdapter.BaseViewHolder<FilmImp>, drama: FilmImp) {
        // itemType 1 marks a film row; every other type is drawn as a header showing only its
        // title.
        if (drama.itemType == 1) {
            //找到封面ImageView
            val imageView = holder.findView<RadiusImageView>(R.id.img_cover)
            imageView?.let {
                Glide.with(holder.itemView)
                    .load(drama.coverImage)
                    .into(imageView)
            }
            holder.setTextById(R.id.tv_title, drama.title)
            // Shows the episode the viewer reached, taken from drama.index.
            holder.setTextById(R.id.lately_play, "观看到" + drama.index + "集")
            holder.setTextById(R.id.tv_total, "${drama.total}集全")
            holder.itemView.setOnClickListener { v: View ->
                onFilmClicked(
                    drama,
                    v
                )
            }
        } else {
            holder.setTextById(R.id.tv_title, drama.title)}
    }

    private fun onFilmClicked(drama: FilmImp, v: View) {
        // Repeated taps within ClickUtils' fast-click window are dropped, so unlockDrama isn't
        // called twice.
        if (ClickUtils.isFastClick()) {
            return
        }
        resumeFilm(drama)
    }

    override fun onLongClick(v: View): Boolean {
        val index = v.tag as? Int ?: return true
        // Always returns true, so a long press is consumed and no click follows it.
        return true
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the home data every time this screen comes back into view.
        viewModel.loadHome()
    }
}
