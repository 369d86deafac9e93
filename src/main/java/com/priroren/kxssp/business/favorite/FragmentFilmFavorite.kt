/*
 * Shows the shared favorites list and turns a tap on an entry into an unlock request and then a
 * playback screen. While its view exists, the fragment is registered as the list's observer and
 * forwards item changes, inserts and removals to the adapter. Tapping a row or the empty layout
 * calls playFilm, which asks HomeViewModel to unlock the drama. Each unlockLive emission then
 * opens FilmPlay with the drama and its unlocked episode numbers. recordHistory is handed to
 * FilmPlay as its callback; it moves a drama to the front of the shared history and saves it.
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
import com.priroren.kxssp.entity.FilmFavorites
import com.priroren.kxssp.entity.FilmImp
import com.priroren.kxssp.entity.UnlockEntity
import com.priroren.kxssp.global.GlobalInstance
import kotlin.math.absoluteValue

/**
 * Implements the adapter's bind function type itself, so the fragment is passed as the bind
 * listener and every row is routed to bindFilmItem.
 */
class FragmentFilmFavorite : VMFragment<FragmentFilmFavoriteBinding, HomeViewModel>(),
    (BaseAdapter.BaseViewHolder<FilmImp>, FilmImp) -> Unit,
    View.OnLongClickListener, FilmFavorites.FavoriteObserver {
    private lateinit var adapter: BaseAdapter<FilmImp>
    private lateinit var layoutManager: LinearLayoutManager
    private val filmList by lazy { GlobalInstance.filmFavorites }

    override fun invoke(p1: BaseAdapter.BaseViewHolder<FilmImp>, p2: FilmImp) {
        bindFilmItem(p1, p2)
    }

    override fun initView() {
        // Paired with unregister in onDestroyView, so list notifications reach the adapter only
        // while this view exists.
        filmList.registerObserver(this)
        binding.titleText.text = "追剧"
        // The empty hint is chosen once here, from the list's contents when the view is built.
        if (filmList.isNullOrEmpty()) {
            binding.coverImage.visibility = View.VISIBLE
            binding.countText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            binding.countText.text = "暂无任何追剧\n在短剧详情页可选择追自己喜欢的剧"
            binding.countText.visibility = View.VISIBLE
        } else {
            binding.coverImage.visibility = View.INVISIBLE
            binding.countText.visibility = View.INVISIBLE
        }
        binding.emptyLayout.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.refreshLayout.setEnableRefresh(false)
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        adapter = FilmAdapter(R.layout.item_duanju_list)
        adapter.data = filmList
        adapter.setBindListener(this@FragmentFilmFavorite)
        binding.recyclerView.adapter = adapter

        observeUnlocks()
    }

    private fun observeUnlocks() {
        viewModel.unlockLive.observe(this) { resp ->
            openPlayWithUnlocks(resp)
        }
    }

    private fun openPlayWithUnlocks(resp: UnlockEntity) {
        val unlocks = arrayListOf<Int>()
        // Each entry is converted to Int and made non-negative, so -3 becomes 3.
        val collect = resp.unlockList.map { it.toInt().absoluteValue }
        unlocks.addAll(collect)
        // FilmPlay is built lazily with recordHistory as its callback; the bundle carries the
        // drama under "entity" and the unlocked numbers under "collect".
        val wrapped = { FilmPlay { recordHistory(it) } }
        val name = FilmPlay::class.java.name
        val argument = Bundle().apply {
            putParcelable("entity", resp.filmImp)
            putIntegerArrayList("collect", unlocks)
        }
        navigateFragment(name, wrapped, argument)
    }

    private fun recordHistory(drama: FilmImp) {
        val filmHistory = GlobalInstance.filmHistory
        // Both branches put the drama at position 0 and persist the list, so history [A, B, C]
        // becomes [C, A, B] after playing C, and a new D then gives [D, C, A, B].
        val index = filmHistory.indexOf(drama)
        if (index >= 0) {
            filmHistory.removeAt(index)
            filmHistory.add(0, drama)
            filmHistory.write()
        } else if (index < 0) {
            filmHistory.add(0, drama)
            filmHistory.write()
        }
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.backImage,
            R.id.titleText -> {
                (activity as? MainActivity)?.playSound(R.raw.click)
                onBackPressed2()
            }

            R.id.empty_layout -> {
                // Replays the most recent history entry; nothing happens when history is empty.
                val drama = GlobalInstance.filmHistory.firstOrNull() ?: return
                playFilm(drama)
            }

            else -> {
                (v.tag as? Int)?.let {
                    // The view tag is taken as a list index and is ignored when out of range; with
                    // an empty list the range is empty.
                    if (it in 0..filmList.size - 1) playFilm(filmList[it])
                }
            }
        }
    }

    private fun playFilm(drama: FilmImp) {
        val filmHistory = GlobalInstance.filmHistory
        val index = filmHistory.indexOf(drama)
        if (index >= 0) {
            // Copies the episode index saved in the matching history entry onto this drama before
            // unlocking.
            drama.index(filmHistory[index].index)
        }
        // Nothing is returned here; the reply arrives through unlockLive in observeUnlocks.
        viewModel.unlockDrama(drama)
    }

    fun bindFilmItem(holder: BaseAdapter.BaseViewHolder<FilmImp>, drama: FilmImp) {
        // Only itemType 1 rows get a cover, progress text, episode count and a click handler;
        // other rows show just the title.
        if (drama.itemType == 1) {
            holder.findView<RadiusImageView>(R.id.coverImage)?.let {
                Glide.with(holder.itemView).load(drama.coverImage).into(it)
            }
            holder.setTextById(R.id.filmTitleText, drama.title)
            holder.setTextById(R.id.watchText, "观看到${drama.index}集")
            holder.setTextById(R.id.countText, "${drama.total}集全")
            holder.itemView.setOnClickListener {
                // Returns without playing when ClickUtils.isFastClick() reports a fast click.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                playFilm(drama)
            }
        } else {
            holder.setTextById(R.id.filmTitleText, drama.title)
        }
    }

    override fun initViews() {
        binding.viewModel = viewModel
    }

    override fun getLayoutId() = R.layout.fragment_film_favorite
    override fun getViewModelClass() = HomeViewModel::class.java

    override fun onDestroyView() {
        filmList.unregister(this)
        super.onDestroyView()
    }

    override fun onItemChanged(index: Int) {
        if (index in 0..filmList.size - 1) {
            adapter.notifyItemChanged(index)
        }
    }

    override fun onItemInsert(index: Int) {
        try {
            // Out-of-range notifications are printed and swallowed instead of crashing the list.
            adapter.notifyItemInserted(index)
        } catch (ignore: IndexOutOfBoundsException) {
            ignore.printStackTrace()
        }
    }

    override fun onItemRemove(index: Int) {
        try {
            adapter.notifyItemRemoved(index)
        } catch (ignore: IndexOutOfBoundsException) {
            ignore.printStackTrace()
        }
    }

    override fun onLongClick(v: View): Boolean {
        (v.tag as? Int)?.toInt()
        return true
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Home data is reloaded through the view model each time the fragment resumes.
        viewModel.loadHome()
    }
}
