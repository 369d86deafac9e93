/*
 * Shows a vertically paged video feed in which one IjkVideoPlayer view moves into whichever
 * RecyclerView page is selected. Items come from DataSet's cached list or from
 * HomeViewModel.videoListLive, and both paths append to videos with range-insert notifications.
 * Selecting a page runs onPageSelected, then playItem, then attachPlayer and playVideo. That path
 * sets currentPosition, coverView and pauseIcon, which the player callbacks and the lifecycle
 * methods then read. A playback error retries once per position after deleting that video's cached
 * file.
 */
package com.priroren.kxssp.business.custom

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callback.StateCallback
import com.bumptech.glide.Glide
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.data_core.share.CoreMMKV
import com.mivono.extension.view.removeFromParent
import com.mivono.utils.Toast
import com.priroren.kxssp.R
import com.priroren.kxssp.business.home.HomeViewModel
import com.priroren.kxssp.business.videogroup.DataSet
import com.priroren.kxssp.databinding.FragmentInnerVideoBinding
import com.priroren.kxssp.entity.SimpleVideoBean
import com.priroren.kxssp.helper.video.IjkVideoPlayer
import com.priroren.kxssp.helper.video.VideoCacheManager
import app.format.CashFormatter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Job
import animation.LogUtil
import tv.danmaku.ijk.media.player.IMediaPlayer

class FragmentCustomVideo : VMFragment<FragmentInnerVideoBinding, HomeViewModel>() {

    //数据列表
    private var videos: MutableList<SimpleVideoBean> = mutableListOf()
    // Adapter
    private lateinit var adapter: BaseAdapter<SimpleVideoBean>
    // LayoutManager
    private var layoutManager: ViewPagerLayoutManager? = null

    // 视频播放器对象
    private var player: IjkVideoPlayer? = null
    // 封面控件
    private var coverView: ImageView? = null
    // 播放/暂停 按钮组件
    private var pauseIcon: ImageView? = null

    // ***游标***
    private var currentPosition = -1
    /**
     * The position that last raised a player error; a second error at the same position is not
     * retried.
     */
    private var lastErrorPosition = -1
    /**
     * Pending delayed retry; it is cancelled before each new video loads, on pause, on stop and
     * when the view is destroyed.
     */
    private var loadJob: Job? = null

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun getLayoutId() = R.layout.fragment_inner_video

    override fun initView() {
        showLoading()
        initPagerAndPlayer()
        observeVideos()
    }

    /*
    * 根据监听到的列表数据 更新视频集合 以及通知视图更新范围
    * */
    private fun observeVideos() {
        // Appends rather than replaces, so pages already shown keep their positions; a null or
        // empty emission is ignored.
        viewModel.videoListLive.observe(this) { videoList ->

            if (videoList.isNullOrEmpty()) return@observe
            val start = videos.size
            videos.addAll(videoList)
            adapter.notifyItemRangeInserted(start, videoList.size)
        }
    }

    /*
    * 初始化视图
    * */
    private fun initPagerAndPlayer() {
        adapter = BaseAdapter<SimpleVideoBean>(R.layout.item_video)
        // videos is a field, so it is filled here only while it is still empty.
        if (videos.isEmpty()) {
            if (DataSet.getCurrentList().size > 0 ) {
                appendCached()
            } else {
                // Waits 1500 ms for DataSet to fill; if it is still empty, calls loadVideos(1, 10,
                // true) and lets the observer append the result.
                CashFormatter.launchDelayed(lifecycleScope,1500) {
                    if (DataSet.getCurrentList().size > 0 ) {
                        appendCached()
                    }
                    else {
                        viewModel.loadVideos(1, 10, true)
                    }
                }
            }
        }
        binding.swipeRefresh.setColorSchemeResources(R.color.swipe_refresh)
        binding.swipeRefresh.setOnRefreshListener { refreshData() }

        layoutManager = ViewPagerLayoutManager(requireActivity())

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        // 视频页切换监听
        layoutManager?.setPageListener(object :
            StateCallback {
            override fun onItemChanged(position: Int, isLast: Boolean) {
                onPageSelected(position)
            }

            // Moving forward to a page beyond the current one leaves the cover as it is; any other
            // move shows the current cover again over the player.
            override fun onStatusChanged(forward: Boolean, position: Int) {
                if (forward) {
                    if (position > currentPosition)
                        return
                }
                coverView?.visibility = View.VISIBLE
            }

            override fun onCompleted() {
                onPageSelected(0, false)
            }

        })

        adapter.setData(videos)
        // Item视图点击事件
        adapter.setItemClickListener { position: Int, view: View, video: SimpleVideoBean ->
            onItemClick(position, view, video)
        }

        // Item 视图绑定
        adapter.setBindListener { holder: BaseAdapter.BaseViewHolder<SimpleVideoBean>, video: SimpleVideoBean ->
                convert(holder, video)
        }
        binding.recyclerView.adapter = adapter

        player = activity?.let { IjkVideoPlayer(it) }
        // 播放器状态监听回调
        player?.setListener(object : IjkVideoPlayer.VideoPlayerListener() {


            override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {

                // Only the first error at a position retries. It deletes the cached file and,
                // after 300 ms, replays currentPosition with ownVideo true, so the retry plays
                // video.url instead of the cache. A repeated error at the same position shows a
                // toast instead.
                if (currentPosition != lastErrorPosition) {
                    loadJob?.cancel()
                    // dataSize is the last valid index, so on an empty list the range 0..-1 is
                    // empty and no retry is scheduled.
                    val  dataSize = videos.size - 1
                    val position = currentPosition

                    if (position in 0..dataSize)
                    {
                        val videoBean = videos[position]
                        VideoCacheManager.clearLocalFile(videoBean)

                        loadJob = CashFormatter.launchDelayed(lifecycleScope,300) {
                            playItem(currentPosition, true)
                        }
                    }
                    lastErrorPosition = currentPosition
                    return super.onError(mp, what, extra)
                } else {
                    Toast.show("")
                }
                return super.onError(mp, what, extra)
            }

            override fun onPrepared(mp: IMediaPlayer?) {
                hideLoading()
                // Looping keeps the page playing until the user pages away; the cover is hidden
                // 200 ms after preparation.
                mp?.isLooping = true
                if (mp != null && !mp.isPlaying)
                    mp.start()

                val timer = object : CountDownTimer(200, 200) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() { coverView?.visibility = View.GONE }
                }
                timer.start()
            }

            override fun onSeekComplete(mp: IMediaPlayer?) {
                super.onSeekComplete(mp)
            }
        })

        binding.recyclerView.scrollToPosition(0)
    }

    /*
    * 说明： 在 DataSet 的 currentList 里面有缓存数据 添加到adapter列表
    * 并且把 DataSet 的 currentList 给清空
    * */
    private fun appendCached()
    {
        // Only items with id 1, or with an id above the last shown id, are appended. With an empty
        // list the last id defaults to 1, so cached ids 1, 2 and 3 all pass: 1 by equality, 2 and
        // 3 by being greater.
        val adapterSize = videos.size
        var currentLastId = 0;
        try {
            currentLastId = videos.last().id
        }
        catch (e: NoSuchElementException) {
            e.printStackTrace()
            currentLastId = 1 // 第一次 adapter 为空
        }
        // 填充缓存的视频列表到列表
        DataSet.getCurrentList().run {
            if (this.size > 0) {
                DataSet.getCurrentList().run {
                    this.forEach {
                        if (it.id == 1 || it.id > currentLastId) {
                            videos.add(it)
                        }
                    }
                }
                // 刷新填充的范围
                DataSet.getCurrentList().run {
                    this@FragmentCustomVideo.adapter.notifyItemRangeInserted(adapterSize, videos.size - adapterSize)
                    // Clearing after the insert stops the same cached items from being appended
                    // again on a later call.
                    this.clear()
                }
            }
        }
    }

    private fun onItemClick(
        position: Int,
        view: View,
        video: SimpleVideoBean
    ) {
        val icon = view.findViewById<ImageView>(R.id.icon_pause)!!
        // Taps toggle playback only on the page that holds the player; the pause icon is visible
        // while paused.
        if (position != currentPosition) return
        if (player?.isPlaying == true) {
            icon.visibility = View.VISIBLE
            player?.pause()
        } else {
            icon.visibility = View.GONE
            player?.start()
        }
    }

    /**
     * 播放位置改变：自动播放当前视频
     */
    private fun onPageSelected(position: Int, ownVideo: Boolean = false) {
        // Reselecting the current page only hides the cover and does not restart playback.
        if (position == currentPosition) {
            coverView?.visibility = View.GONE
            return
        }
        val currentVideo = videos[position]
        //接近列表末尾时加载更多
        if (position >= videos.size - 10) {
            var id = currentVideo.id + 10
            viewModel.loadVideos(id, 1, true)
        }
        playItem(position, ownVideo)
    }

    /**
     * 播放逻辑
     */
    private fun playItem(position: Int, ownVideo: Boolean) {
        // Nothing happens while the page's view is not laid out, and currentPosition then stays
        // unchanged.
        layoutManager?.findViewByPosition(position)?.let { view ->
            // 获取Item视图的根视图容器
            val root: ViewGroup = view.findViewById(R.id.root_view)!!
            // 获取 Item 视图中间的暂停/播放按钮
            val icons: ImageView = root.findViewById(R.id.icon_pause)!!
            icons.alpha = 0.4f
            icons.visibility = View.INVISIBLE // 加载视频，先把暂停按钮隐藏
            // 获取封面视图组件
            val cover: ImageView = root.findViewById(R.id.cover)!!

            // Set before playVideo and before any error retry, both of which read currentPosition.
            currentPosition = position
            attachPlayer(root)
            pauseIcon = icons
            playVideo(currentPosition, cover, ownVideo)
        }
    }

    /**
     * 根据位置获取视频地址并播放
     */
    private fun playVideo(position: Int, cover: ImageView, ownVideo: Boolean) {

        // Out-of-range positions, including the initial -1, play nothing.
        if (position < 0 || position > videos.size - 1) return

        loadJob?.cancel()
        val video = videos[position]
        val uri = VideoCacheManager.getVideoRes(video)     //  获取视频本地缓存地址
        LogUtil.logDebug("video load from:" + uri)
        // With ownVideo true the remote url plays directly; otherwise the path from
        // VideoCacheManager is used.
        player?.setVideoPath(if (ownVideo) video.url else uri)

        coverView = cover

        // Stores the id of the video just loaded under lastVideoId in MMKV.
        CoreMMKV.mmkv.encode("lastVideoId", video.id)
    }

    /*
    * 把视频播放器 IjkVideoPlayer 从父布局中移除，并添加到 videoContainer
    * */
    private fun attachPlayer(videoContainer: ViewGroup) {
        // The single player view leaves its previous page first; index 0 places it below the cover
        // and the pause icon in draw order.
        player?.removeFromParent()
        videoContainer.addView(player, 0)
    }

    override fun initViews() {
    }

    private fun showLoading() {
        binding.loading.loadingLayout.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loading.loadingLayout.visibility = View.INVISIBLE
    }


    // adapter convert
    fun convert(holder: BaseAdapter.BaseViewHolder<SimpleVideoBean>, video: SimpleVideoBean) {
        // Each bound item makes its cover visible again and loads the thumb into it with Glide.
        holder.itemView.findViewById<ImageView>(R.id.cover)?.let {
            it.setVisibility(View.VISIBLE)
            Glide.with(this).load(video.thumb).into(it)
        }
    }


    //模拟刷新数据
    private fun refreshData() {
        //模拟1秒后刷新数据
        object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                binding.swipeRefresh.isRefreshing = false
            }
        }.start()
    }

    override fun onPause() {
        super.onPause()
        //暂停视频播放
        player?.pause()
        // Cancels a pending error retry so it cannot restart playback while paused.
        loadJob?.cancel()
        pauseIcon?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Hides the system bars each time the page resumes.
        val bar = ImmersionBar.with(this)
        bar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR)
        bar.init()
        player?.start()
        // a player stopped in onStop cannot start again: its video is prepared anew
        if (player?.isPlaying != true) playItem(currentPosition, false)
        pauseIcon?.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        player?.stop()
        // Cancels a pending error retry so it cannot start playback while the fragment is stopped.
        loadJob?.cancel()
        pauseIcon?.visibility = View.VISIBLE
    }

    fun clearState() {

    }

    override fun onDestroyView() {
        // Cancelled before the view goes away, since a retry reaches views through playItem.
        loadJob?.cancel()
        super.onDestroyView()
    }
}
