package com.priroren.kxssp.business.videogroup

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import animation.LogUtil
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.FragmentFakeVideoBinding
import com.priroren.kxssp.helper.hit.HHit
import com.priroren.kxssp.helper.video.IjkVideoPlayer
import com.priroren.kxssp.helper.video.VideoCacheManager
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.util.concurrent.TimeUnit

class FakeVideoFragment : BaseFragment<FragmentFakeVideoBinding>() {

    private val progressColor = Color.parseColor("#FF9B9B9B")

    // The download and the reward countdowns, cancelled when the view goes
    private var downloadTimer: CountDownTimer? = null
    private var rewardTimer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.fragment_fake_video

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.close_text, R.id.close_image -> removeFragment()
            R.id.progress_bar -> {
                // Runs for 5000 ms with a tick every 500 ms. Each tick sets the bar to the time
                // passed, so about 1.5 s in the bar reads roughly 1500 of 5000. onFinish then
                // fills it to 5000.
                val timer = object : CountDownTimer(5000, 500) {
                    override fun onTick(millisUntilFinished: Long) {
                        binding.progressBar.max = 5000
                        binding.progressBar.progress = 5000 - millisUntilFinished.toInt()
                    }

                    override fun onFinish() {
                        binding.progressBar.max = 5000
                        binding.progressBar.progress = 5000
                        // The install screen is pushed before this fragment removes itself.
                        navigateFragment(FakeInstallFragment::class.java.name, {
                            FakeInstallFragment()
                        })
                        removeFragment()
                    }
                }
                downloadTimer = timer
                timer.start()
                binding.titleText.text = "下载中"
                // Blocks further taps, so a second tap cannot start another timer that would
                // navigate a second time.
                binding.progressBar.isClickable = false
            }
        }
    }

    override fun initView() {
        HHit.appPageView("提现")

        activity?.let {
            // Only a ConstraintLayout margin is adjusted. The status bar height needs the attached
            // activity, so this is skipped when there is none.
            val layoutParams = binding.closeImage.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.apply {
                topMargin = AlienScreeUtils.getStatusBarHeight(it)
            }
            binding.closeImage.layoutParams = layoutParams
        }

        binding.titleText.text = "下载打开"
        binding.closeImage.setOnClickListener(this)
        binding.progressBar.setOnClickListener(this)
        binding.videoPlayer.setOnClickListener(this)
        binding.videoPlayer.setListener(object : IjkVideoPlayer.VideoPlayerListener() {
            override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                return super.onError(mp, what, extra)
            }

            override fun onPrepared(mp: IMediaPlayer?) {
                super.onPrepared(mp)
                mp?.apply {
                    isLooping = false
                    start()
                    // Counts down over the whole video, then reveals the cover image
                    rewardTimer?.cancel()
                    val timer = object : CountDownTimer(duration, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            binding.descText.text = "奖励将于${TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)}秒后发放"
                        }

                        override fun onFinish() {
                            binding.coverImage.visibility = View.VISIBLE
                            binding.descText.visibility = View.INVISIBLE
                        }
                    }
                    rewardTimer = timer
                    timer.start()
                }
            }

            override fun onSeekComplete(mp: IMediaPlayer?) {
                super.onSeekComplete(mp)
            }
        })
        // The player gets a source only when getVideoDesc returns non-null.
        DataSet.getVideoDesc()?.apply {
            val path = VideoCacheManager.getVideoRes(this)
            LogUtil.logWarning("load video from $path")
            binding.videoPlayer.setVideoPath(path)
        }
        initPlayer()
    }

    fun initPlayer() {

    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.start()
    }

    override fun onStop() {
        // Playback is paused only if it is running. onResume calls start() again, which a stop
        // would bar until the video is prepared anew.
        if (binding.videoPlayer.isPlaying) {
            binding.videoPlayer.pause()
        }
        super.onStop()
    }

    override fun onDestroyView() {
        downloadTimer?.cancel()
        rewardTimer?.cancel()
        super.onDestroyView()
    }
}
