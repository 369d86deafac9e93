/*
 * initView reads the arguments, fills a five-column grid with episodes 1..total, starts loading
 * home data and selects the current episode. select chooses between play and the unlock popup. The
 * unlocked list is seeded from the arguments and grows with each completed reward video. The SDK
 * player is created on the first play and reused after that, and onDestroyView releases it
 * together with any countdown.
 */
package com.priroren.kxssp.business.home

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidget
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.call.DCall
import com.mivono.base.ui.VMFragment
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.FragmentFilmPlayBinding
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.entity.FilmImp
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.base.AdVideo
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo

/**
 * The drama player: the episodes of the FilmImp in "entity", those not in "collect" locked. Playing
 * an episode reports it (watch reward) and hands the drama to call, which writes the history; a
 * locked one is unlocked with PopupUnlock and a rewarded video. Every circleConf.turns episodes
 * bring OverlayReward, an unlock brings OverlayYbWithdraw, a declined unlock OverlayVideoYb.
 */
class FilmPlay @JvmOverloads constructor(private var call: DCall<FilmImp>? = null) :
    VMFragment<FragmentFilmPlayBinding, PlayViewModel>() {

    /**
     * Assigned only in initView, which stops all further setup when the entity argument is
     * missing.
     */
    private lateinit var film: FilmImp
    /**
     * 1-based episode numbers that play without unlocking; only membership is checked, so
     * duplicates do no harm.
     */
    private val unlocked = ArrayList<Int>()
    private val adapter = BaseAdapter<Int>(R.layout.item_drama_collect)
    /**
     * Handed to the overlays; each AdReward it receives shows a toast and reloads home data.
     */
    private val rewardLive = MutableLiveData<AdReward>()
    /**
     * Counts plays, but only while circleConf.turns is above 0.
     */
    private var watched = 0
    private var countDown: CountDownTimer? = null
    /**
     * Null until the first play; later plays switch its episode instead of creating a new widget.
     */
    private var player: IDPWidget? = null

    override fun getLayoutId() = R.layout.fragment_film_play

    override fun getViewModelClass() = PlayViewModel::class.java

    override fun initViews() {}

    override fun initView() {
        film = arguments?.getParcelable("entity") ?: return
        arguments?.getIntegerArrayList("collect")?.let { unlocked.addAll(it) }
        binding.titleText.text = film.title
        binding.favoriteText.alpha = if (GlobalInstance.filmFavorites.contains(film)) 1f else .5f
        binding.back.setOnClickListener(this)
        binding.favoriteText.setOnClickListener(this)
        binding.episodeList.layoutManager = GridLayoutManager(context, 5)
        // Unlocked numbers show at full opacity and locked ones at 0.4; the cell for film.index
        // gets its own background colour.
        adapter.listener = { n ->
            (itemView as TextView).text = "$n"
            itemView.alpha = if (n in unlocked) 1f else .4f
            itemView.setBackgroundColor(if (n == film.index) 0xFFE8222B.toInt() else 0xFF333333.toInt())
        }
        adapter.itemClickListener = { _, _, n -> select(n) }
        adapter.data = (1..film.total).toList()
        binding.episodeList.adapter = adapter

        viewModel.extraRewardLive.observe(this) {
            if (it.isVideo) navigateFragment(OverlayYbWithdraw::class.java.name, { OverlayYbWithdraw(it.yb, rewardLive) })
            else (activity as? MainActivity)?.showRewardToast(yb = it.yb)
        }
        rewardLive.observe(this) {
            (activity as? MainActivity)?.showRewardToast(red = it.red, yb = it.yb)
            viewModel.loadHomeData()
        }
        // Loading starts before the first select, but the data may not have arrived yet, so select
        // falls back to an unlock size of 2.
        viewModel.loadHomeData()
        // An index of 0 or below starts at episode 1.
        select(maxOf(film.index, 1))
    }

    private fun select(n: Int) {
        if (n in unlocked) return play(n)
        // The range covers unlockNum episodes from n, cut off at the last episode: with unlockNum
        // 2 and 6 episodes, tapping 5 offers 5-6 and tapping 6 offers 6-6.
        val range = (n..minOf(n + (viewModel.homeDataLive.value?.unlockNum ?: 2) - 1, film.total)).toList()
        navigateFragment(PopupUnlock::class.java.name, {
            PopupUnlock { if (it) unlock(range) else offerVideo() }
        }, Bundle().apply { putString("range", "${range.first()}-${range.last()}") })
    }

    private fun play(n: Int) {
        // The episode is recorded before the grid refresh and call.back, so both the highlight and
        // the history see n.
        film.index(n)
        if (player == null) showPlayer(n) else player?.setCurrentDramaIndex(n)
        // A full rebind, so both the previous and the new current cell change colour.
        adapter.notifyDataSetChanged()
        call?.back(film)
        GlobalInstance.filmFavorites.apply {
            val i = indexOf(film)
            if (i >= 0) { get(i).index(n); notifyItemChanged(i); write() }
        }
        // Each play reports the single episode as a watch, not as a video unlock.
        viewModel.submitReward(film.id, "$n", false)
        // With turns 3, the third, sixth and ninth plays open OverlayReward; with no config or
        // turns 0, it never opens.
        GlobalInstance.commonConfig?.circleConf?.takeIf { it.turns > 0 && ++watched % it.turns == 0 }?.let {
            navigateFragment(OverlayReward::class.java.name, { OverlayReward(1, redConfig = it, adListener = rewardLive) })
        }
    }

    /** Hosts the drama SDK's player for this drama from episode n, as FragmentHome hosts its draw widget. */
    private fun showPlayer(n: Int) {
        player = DPSdk.factory().createDramaDetail(DPWidgetDramaDetailParams.obtain().apply { id = film.id; index = n })
        // Commits synchronously, and still works after the state has been saved.
        childFragmentManager.beginTransaction().replace(R.id.player_container, player!!.fragment).commitNowAllowingStateLoss()
    }

    private fun unlock(range: List<Int>) {
        // Without an ad config or a reward video slot, nothing happens and the popup's choice is
        // dropped.
        GlobalInstance.commonConfig?.adConf()?.rewardVideo?.let {
            AdVideo.with(requireActivity(), "解锁短剧", 0, object : IRewardVideo {
                override fun videoComplete(ecpm: Int) {
                    // Only a completed video unlocks: the range is joined with "-" (5 and 6 become
                    // "5-6"), reported as a video unlock, added to unlocked, and its first episode
                    // plays.
                    viewModel.submitReward(film.id, range.joinToString("-"), true)
                    unlocked.addAll(range)
                    play(range.first())
                }
            }, it).load()
        }
    }

    /** A declined unlock: a video for yb instead, for 20 seconds. */
    private fun offerVideo() {
        val timer = MutableLiveData<Long>()
        countDown?.cancel()
        // Posts the remaining ms once a second for 20 s, then posts -1 to mark the end.
        countDown = object : CountDownTimer(20_000L, 1000L) {
            override fun onTick(ms: Long) { timer.value = ms }
            override fun onFinish() { timer.value = -1L }
        }.start()
        navigateFragment(OverlayVideoYb::class.java.name, { OverlayVideoYb(timer = timer, rewardListener = rewardLive) })
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.back -> onBackPressed2()
            R.id.favorite_text -> GlobalInstance.filmFavorites.apply {
                val i = indexOf(film)
                // Removes a saved drama or puts a new one first; i comes from before the change,
                // so it decides the new opacity.
                if (i >= 0) removeAt(i) else add(0, film)
                write()
                binding.favoriteText.alpha = if (i >= 0) .5f else 1f
            }
        }
    }

    /**
     * Stops the countdown and destroys the SDK widget; player is set to null so a later play
     * builds a fresh one.
     */
    override fun onDestroyView() {
        countDown?.cancel()
        player?.destroy()
        player = null
        super.onDestroyView()
    }
}
