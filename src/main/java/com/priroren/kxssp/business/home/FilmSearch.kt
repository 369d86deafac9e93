/*
 * Searches short dramas through the DPSdk widget factory and shows them in a three-column grid,
 * where itemType 0 rows span the full width. A submitted query resets page to 1 and replaces
 * films, while load-more increments page and appends. Tapping a result or the history panel goes
 * through openFilm to viewModel.unlockDrama. The unlockLive observer then opens FilmPlay, whose
 * callback puts the film at the front of the history and shows the panel again. initView must run
 * before any search, because it assigns the lateinit adapter.
 */
package com.priroren.kxssp.business.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.data_core.exceptions.ClientException
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.exceptions.ServerException
import com.mivono.extension.view.dpToPxInt
import com.mivono.utils.ThreadUtils
import com.mivono.utils.Toast
import com.mivono.widget.radius.RadiusImageView
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.FragmentFilmSearchBinding
import com.priroren.kxssp.entity.FilmHistory
import com.priroren.kxssp.entity.FilmImp
import com.priroren.kxssp.global.GlobalInstance
import com.tencent.bugly.crashreport.CrashReport
import app.format.CashFormatter.launchDelayed
import kotlin.math.abs
import sdk.SdkInitializer

class FilmSearch : VMFragment<FragmentFilmSearchBinding, HomeViewModel>() {

    private lateinit var adapter: BaseAdapter<FilmImp>
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Results requested per page. page counts from 1 and is moved by the caller before
     * searchDramas, which rolls it back when a load-more fails.
     */
    private var pageSize: Int = 20
    private var page: Int = 1

    /**
     * Click tags and the span lookup both index into this list, so positions refer to it.
     */
    private val films: MutableList<FilmImp> = mutableListOf()
    /**
     * Reads the global history once, on first use; recordHistory edits that cached object.
     */
    private val historyLazy = lazy { GlobalInstance.instance.filmHistory }
    private var keyword = ""

    /**
     * Keeps the history newest-first. It stamps the time, then moves an equal existing entry to
     * index 0 or inserts a new one there, writing after either change. indexOf returns -1 when the
     * entry is absent, so the two branches cover every outcome.
     */
    private fun recordHistory(imp: FilmImp) {
        imp.time(System.currentTimeMillis())
        val history = getHistory()
        val idx = history.indexOf(imp)
        if (idx in 0..(history.size - 1)) {
            history.removeAt(idx)
            history.add(0, imp)
            history.write()
        } else if (idx < 0) {
            history.add(0, imp)
            history.write()
        }
    }

    override fun createViewModel(scope: Int): HomeViewModel {
        // the requested value is ignored, 2 is always passed on
        return super.createViewModel(2)
    }

    private fun getHistory(): FilmHistory {
        return historyLazy.value
    }

    /**
     * Slides the history panel 100dp to the left, reversing the slide-in done in updateHintPanel.
     */
    private fun slideOutHintPanel() {
        binding.listLayout.apply {
            animate().translationX(dpToPxInt(-100).toFloat()).start()
        }
    }

    private fun observeUnlock() {
        viewModel.unlockLive.observe(this) {
            // Each unlockList element becomes a non-negative Int before going to FilmPlay as the
            // collect list, so -3 becomes 3.
            val collect = mutableListOf<Int>()
            collect.addAll(it.unlockList.map { n -> abs(n.toInt()) })
            navigateFragment(FilmPlay::class.java.name, {
                // The film that FilmPlay reports back is recorded, so the history panel shows it
                // first.
                FilmPlay {
                    recordHistory(it)
                    updateHintPanel()
                }
            }, Bundle().apply {
                putParcelable("entity", it.filmImp)
                putIntegerArrayList("collect", ArrayList(collect))
            })
        }
    }

    /**
     * Type 1 rows get the cover, title, total count and a click tag holding the adapter position,
     * which onViewClicked reads back; other rows show only the title.
     */
    private fun bindItem(holder: BaseAdapter.BaseViewHolder<FilmImp>, drama: FilmImp) {
        if (drama.itemType == 1) {
            holder.findView<RadiusImageView>(R.id.ivCover)?.let {
                Glide.with(holder.itemView).load(drama.coverImage).into(it)
            }
            holder.setTextById(R.id.contentText, drama.title)
            holder.setTextById(R.id.footerText, "${if (drama.status == 0) "" else ""}${drama.total}集")
            holder.itemView.tag = holder.layoutPosition
            holder.itemView.setOnClickListener(this@FilmSearch)
        } else holder.setTextById(R.id.contentText, drama.title)
    }

    /**
     * If an equal film is in the history, its stored index is copied onto imp before the unlock
     * request, whose result arrives through unlockLive.
     */
    private fun openFilm(imp: FilmImp) {
        val film = GlobalInstance.instance.filmHistory.firstOrNull {
            it == imp
        }
        film?.let {
            imp.index(it.index)
        }
        viewModel.unlockDrama(imp)
    }

    /**
     * With load false the results for page replace films, and with load true they are appended;
     * both paths report back asynchronously through the callback.
     */
    private fun searchDramas(kw: String, load: Boolean) {
        val factory = DPSdk.factory()
        try {
            factory.searchDrama(kw, true, page, pageSize, object : IDPWidgetFactory.DramaCallback {
                override fun onError(code: Int, msg: String?) {
                    try {
                        Log.d("DpHelper", "onError: code:$code,msg:$msg")
                        if (load) {
                            // Undoes the caller's page++ so the next load-more asks for the same
                            // page again.
                            page--
                            binding.refreshLayout.finishLoadMore(false)
                        } else {
                            films.clear()
                            adapter.notifyDataSetChanged()
                            showMessage(msg ?: "")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(list: List<DPDrama>, map: Map<String, Any>?) {
                    try {
                        //是否还有更多短剧
                        val count = list.size
                        if (count > 0) {
                            if (!load) {
                                films.clear()
                                films.addAll(list.map { drama -> FilmImp(drama) })
                                adapter.notifyDataSetChanged()
                            } else {
                                // Inserts at the old end: with 20 films and 15 new ones this calls
                                // notifyItemRangeInserted(20, 15).
                                val insertPosition = films.size
                                films.addAll(list.map { drama -> FilmImp(drama) })
                                adapter.notifyItemRangeInserted(insertPosition, list.size)
                                binding.refreshLayout.finishLoadMore()
                            }
                        } else if (!load) {
                            films.clear()
                            adapter.notifyDataSetChanged()
                        } else {
                            showMessage("没有更多结果了~")
                            binding.refreshLayout.finishLoadMore()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: NullPointerException) {
            e.printStackTrace()
            CrashReport.postCatchedException(e, ThreadUtils.mainThread)
        }
    }

    /**
     * Shows the newest history cover and slides the panel in after 200ms, then slides it out
     * 5500ms later. With an empty history nothing moves.
     */
    private fun updateHintPanel() {
        val history = GlobalInstance.instance.filmHistory
        if (history.isNotEmpty()) {
            context?.let {
                Glide.with(it).load(history.first().coverImage).into(binding.coverImage)
            }
            binding.listLayout.apply {
                animate().translationX(0f).setStartDelay(200).start()
            }
            //自动收起
            launchDelayed(lifecycleScope, 5500) {
                slideOutHintPanel()
            }
        }
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.backBtn -> {
                onBackPressed2()
            }
            // The panel opens the most recent film in the history.
            R.id.listLayout -> {
                GlobalInstance.instance.filmHistory.firstOrNull()?.let {
                    openFilm(it)
                }
            }
            else -> {
                (v.tag as? Int)?.let {
                    // The range check drops clicks whose stored position no longer fits films, for
                    // example after a new search shrank the list.
                    if (it in 0..(films.size - 1)) {
                        openFilm(films[it])
                    }
                }
            }
        }
    }

    override fun initView() {
        // The SDK is initialized before any listener can start a search.
        SdkInitializer.initialize()

        binding.apply {
            searchInput.setOnEditorActionListener { v, _, _ ->
                if (v.imeOptions == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1
                    keyword = v.text.toString()
                    searchDramas(keyword, false)
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(activity?.currentFocus?.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                true
            }

            backBtn.setOnClickListener(this@FilmSearch)
            listLayout.setOnClickListener(this@FilmSearch)

            refreshLayout.setEnableRefresh(false)
            refreshLayout.setOnLoadMoreListener {
                page++
                searchDramas(keyword, true)
            }

            gridLayoutManager = GridLayoutManager(context, 3)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(idx: Int): Int {
                    // Header rows (itemType 0) and out-of-range positions take all three spans;
                    // other items take one.
                    return if (idx in 0..(films.size - 1)) {
                        if (films[idx].itemType == 0) 3 else 1
                    } else 3
                }
            }
            recyclerView.layoutManager = gridLayoutManager
            adapter = FilmAdapter(R.layout.item_film).apply {
                setData(films)
                setBindListener { holder, drama ->
                    bindItem(holder, drama)
                }
            }
            recyclerView.adapter = adapter

            observeUnlock()
        }
    }

    override fun onResume() {
        super.onResume()
        // Home data is reloaded on every resume, including the return from FilmPlay.
        viewModel.loadHome()
    }

    override fun initViews() {
        binding.viewModel = viewModel
    }

    /**
     * Client errors with code 401 go to onUnauthorized, and other known exceptions toast their
     * message. Anything else is wrapped in a ClientException carrying its class name and message
     * and reported to Bugly.
     */
    override fun handleException(e: Exception?) {
        when (e) {
            is NetworkException -> Toast.show(e.message)
            is ServerException -> Toast.show(e.message)
            is ClientException -> {
                if (e.code == 401) {
                    onUnauthorized()
                } else {
                    Toast.show(e.message)
                }
            }
            else -> {
                CrashReport.postCatchedException(
                    ClientException(446, "${e?.javaClass?.name}-${e?.message}"),
                    ThreadUtils.mainThread
                )
                Toast.show("")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_film_search

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

}
