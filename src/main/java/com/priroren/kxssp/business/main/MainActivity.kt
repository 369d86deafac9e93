/*
 * Runs the app's main tabbed screen. A ViewPager2 shows pages chosen by the GlobalInstance channel
 * flags, next to a floating box entry with a countdown, interstitial and rewarded video ads, and
 * an animated reward toast. Tapping the box opens PopupReward. A positive answer loads a rewarded
 * video, and when that video completes the view model is asked for the reward and the countdown
 * restarts. Each rewardData update then drives showRewardToast, a home reload and every
 * DataObserver, while RewardCallbacks receive the amounts 1.2 s after the toast. The coin views,
 * sounds and the resumed flag are set up in initViews and onResume and released in onStop and
 * onDestroy.
 */
package com.priroren.kxssp.business.main

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Bundle
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.mivono.adapt.AutoSize
import com.mivono.base.ui.BaseApplication
import com.mivono.base.ui.BaseFragment
import com.mivono.base.ui.VMActivity
import com.mivono.extension.toastActivityRes
import com.mivono.extension.toastActivityText
import com.mivono.extension.view.getScreenHeight
import com.mivono.extension.view.getScreenWidth
import com.mivono.extension.view.pxToDp
import com.priroren.kxssp.R
import com.priroren.kxssp.business.home.FilmHome
import com.priroren.kxssp.business.home.FragmentHome
import com.priroren.kxssp.business.home.PopupReward
import com.priroren.kxssp.business.profile.FragmentProfile
import com.priroren.kxssp.business.splash.SplashActivity
import com.priroren.kxssp.business.task.FragmentTask
import com.priroren.kxssp.business.update.OverlayUpdate
import com.priroren.kxssp.business.update.OverlayUpdateMust
import com.priroren.kxssp.business.withdraw.FragmentWithdraw
import com.priroren.kxssp.databinding.ActivityMainBinding
import com.priroren.kxssp.entity.BarrageEntity
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.AdHelper
import com.priroren.kxssp.helper.ad.base.AdImage
import com.priroren.kxssp.helper.ad.base.AdVideo
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo
import com.priroren.kxssp.helper.hit.HHit

import animation.LogUtil
import app.format.CashFormatter
import app.format.CashFormatter.launchDelayed

import com.flyco.tablayout.listener.OnTabSelectListener

import java.util.concurrent.TimeUnit

class MainActivity : VMActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Built once, on first access, from the channel flags at that moment. Its size bounds both
     * selectTab and the adapter's item count, so later flag changes do not alter the tabs.
     */
    private val tabs by lazy { TabsInitializer.invoke() }
    /**
     * Eight coins per list with a 100 ms stagger: the last coin starts 200 + 700 ms after the
     * toast and lands at 1900 ms, just before the default 2000 ms hide.
     */
    private val rewardAnimationCount = 8

    // 0: red reward coins, 1 and 2: yb reward coins
    private val rewardAnimations = SparseArray<List<View>>()
    /**
     * Up to 15 samples can play at once. Loaded in loadSounds and released in onDestroy.
     */
    private val soundPool by lazy { SoundPool.Builder().setMaxStreams(15).build() }
    /**
     * Maps a raw resource id to its SoundPool sample id, so callers of playSound pass resource
     * ids.
     */
    private val soundIds by lazy { SparseArray<Int>() }

    /**
     * Coordinates the coins fly to, relative to the container that holds them. All four stay 0
     * until setRewardTargets is called.
     */
    private var redTargetX = 0f
    private var redTargetY = 0f
    private var ybTargetX = 0f
    private var ybTargetY = 0f

    /**
     * Replaced by each startBoxCountdown and cancelled in onDestroy, so no tick touches the
     * binding after the activity is gone.
     */
    private var boxTimer: CountDownTimer? = null

    /**
     * While true, a box tap only toasts the timer text instead of opening the reward popup.
     */
    var boxCountingDown = false

    private var redRewardSound: MediaPlayer? = null
    private var ybRewardSound: MediaPlayer? = null

    /**
     * Set in onResume and cleared in onStop. showInsertAd does nothing while it is false.
     */
    private var resumed = false
    private var insertAd: AdImage? = null

    /**
     * Updated on every back press that no fragment handles. Two presses less than 800 ms apart
     * leave the screen.
     */
    private var lastBackPressTime = 0L
    /**
     * A set, so registering the same listener twice keeps one entry. Holders must remove
     * themselves with removeRewardCallback or removeDataObserver.
     */
    private val rewardCallbacks = HashSet<RewardCallback>()
    private val dataObservers = HashSet<DataObserver>()

    /**
     * When true, the box animation is not restarted after the countdown ends.
     */
    private var boxFinished = false
    /**
     * Set only when the adapter builds page 0 outside the major channel. Otherwise refreshHomeFilm
     * does nothing.
     */
    private var homeFilm: FilmHome? = null
    /**
     * Holds the last withdraw page the adapter created: position 2 on the Ks channel, 3 on the
     * default layout.
     */
    private var withdrawFragment: FragmentWithdraw? = null



    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    fun onBarrageReceived(entity: BarrageEntity) {

    }

    /**
     * Returns early while AdVideo.onVideo is set (onResume clears it) or when the config has no
     * reward video id. The type goes to requestAdReward unchanged; the box popup passes 5.
     */
    fun showRewardVideo(type: Int) {
        if (AdVideo.onVideo) return
        val config = GlobalInstance.instance.commonConfig ?: return
        val rewardId = config.adConf()?.rewardVideo ?: return
        AdVideo.with(this, "宝箱奖励", 0, object : IRewardVideo {
            override fun videoComplete(ecpm: Int) {
                // The completed video's ecpm and the type are sent for the reward, then the box
                // countdown starts again.
                viewModel.requestAdReward(ecpm, type)
                startBoxCountdown()
            }

        }, rewardId.toInt(), "观看完视频获得大量奖励")
            .errorCall(::onRewardVideoError)
            .successCall(::onRewardVideoSuccess)
            .load()
    }

    private fun onRewardVideoError(msg: String) {}

    private fun onRewardVideoSuccess(data: CAdVideoData<*>) {}

    fun refreshHomeFilm() {
        homeFilm?.reloadHome()
    }

    fun addRewardCallback(call: RewardCallback) {
        rewardCallbacks.add(call)
    }

    fun addDataObserver(observer: DataObserver) {
        dataObservers.add(observer)
    }

    fun setBoxFinished(value: Boolean) {
        boxFinished = value
    }

    /**
     * Does nothing on the major channel, where initViews hides the box for good.
     */
    fun showBoxEntry() {
        if (GlobalInstance.instance.isMajorChannelEnabled()) return
        binding.boxAnimation.visibility = View.VISIBLE
        binding.tvBoxTimer.visibility = View.VISIBLE
        playBoxAnimation()
    }

    /**
     * Skipped when the activity is not resumed, on the major channel, while a market review is
     * pending, or when no insert id is configured. AdHelper.shouldShowInsert picks between loading
     * a full-screen ad, sized in dp, and calling insertAdSkip.
     */
    fun showInsertAd(refresh: Boolean = false) {
        if (!resumed) return
        val globalInstance = GlobalInstance.instance
        if (globalInstance.isMajorChannelEnabled()) return
        if (globalInstance.isMarketReviewPending()) return
        val config = globalInstance.commonConfig ?: return
        val adIds = config.adConf() ?: return
        val insertId = adIds.insert ?: return
        if (AdHelper.shouldShowInsert()) {
            insertAd = AdImage.with(this, "主页", 0, binding.container, insertId.toInt(),
                pxToDp(getScreenWidth()), pxToDp(getScreenHeight()))
                .errorCall(::onInsertAdError)
                .successCall(::onInsertAdSuccess)
                .load()
            AdHelper.resetInsertAdSkip()
        } else {
            AdHelper.insertAdSkip()
        }
    }

    /**
     * A failed interstitial is destroyed.
     */
    private fun onInsertAdError(msg: String) {
        insertAd?.destroy()
    }

    private fun onInsertAdSuccess(data: CAdData<*>) {}

    /**
     * The guard keeps a running animation from restarting at its first frame.
     */
    fun playBoxAnimation() {
        if (!binding.boxAnimation.isAnimating) binding.boxAnimation.playAnimation()
    }

    /**
     * Picks the amount lines: both when red > 0 and yb or cash is positive, red only when yb and
     * cash are not positive, the yb line only when red <= 0. If all are zero, only the title
     * shows. Example: red=0, yb=30 gives the single line "+30".
     */
    fun showRewardToast(
        title: String = "恭喜获得",
        red: Int = 0, yb: Int = 0, cash: Double = 0.0,
        duration: Long = 2000L, noAnim: Boolean = false
    ) {
        var redTip = "+${CashFormatter.formatCashInt(red)}元"
        var ybTip = "+$yb"
        // For this title, red uses three-place formatting, and the yb line shows cash through
        // formatCash2 whenever cash > 0.
        if (title == "转圈奖励") {
            redTip = "+${CashFormatter.formatCash3Int(red)}元"
            if (cash > 0) ybTip = "+${CashFormatter.formatCash2(cash)}"
        }
        // Everything is reset first so lines from an earlier toast do not stay visible.
        binding.tvRedReward.visibility = View.GONE
        binding.tvYbReward.visibility = View.GONE
        binding.rewardBackground.visibility = View.INVISIBLE
        binding.tvRewardTitle.visibility = View.INVISIBLE
        binding.tvRewardTitle.text = title
        if (red > 0 && (yb > 0 || cash > 0)) {
            binding.tvRedReward.text = redTip
            binding.tvYbReward.text = ybTip
            binding.tvRedReward.visibility = View.VISIBLE
            binding.tvYbReward.visibility = View.VISIBLE
        } else if (red > 0 && yb <= 0 && cash <= 0) {
            binding.tvRedReward.text = redTip
            binding.tvRedReward.visibility = View.VISIBLE
        } else if (red <= 0 && (yb > 0 || cash > 0)) {
            binding.tvYbReward.text = ybTip
            binding.tvYbReward.visibility = View.VISIBLE
        }
        binding.rewardBackground.visibility = View.VISIBLE
        binding.tvRewardTitle.visibility = View.VISIBLE
        launchDelayed(lifecycleScope, duration) {
            binding.rewardBackground.visibility = View.INVISIBLE
            binding.tvRewardTitle.visibility = View.INVISIBLE
            binding.tvRedReward.visibility = View.GONE
            binding.tvYbReward.visibility = View.GONE
        }
        // With noAnim there is no sound, no coins and no RewardCallback call; only the toast
        // shows.
        if (noAnim) return
        // The yb sound plays for every animated toast, including red-only ones.
        playYbSound()
        if (red > 0 && rewardAnimations[0] != null) {
            launchDelayed(lifecycleScope, 200) {
                // Each coin starts centred on the red line: x + (lineWidth - coinWidth) / 2 via
                // shr 1. For example, a line at x=100 with width 200 and a coin of width 40 starts
                // at 180. Coins leave 100 ms apart and fly for 1000 ms.
                rewardAnimations[0].forEachIndexed { index, view ->
                    view.x = binding.tvRedReward.x + (binding.tvRedReward.width - view.width shr 1)
                    view.y = binding.tvRedReward.y
                    view.animate().x(redTargetX).y(redTargetY).setStartDelay(index * 100L)
                        .setDuration(1000).withStartAction {
                            view.visibility = View.VISIBLE
                        }.withEndAction {
                            view.visibility = View.GONE
                        }.start()
                }
            }
        }
        // Coins fly only for yb > 0, so a cash-only toast shows its text without coins.
        if (yb > 0 && rewardAnimations[1] != null) {
            launchDelayed(lifecycleScope, 200L) {
                rewardAnimations[1].forEachIndexed { index, view ->
                    view.x = binding.tvYbReward.x + (binding.tvYbReward.width - view.width shr 1)
                    view.y = binding.tvYbReward.y
                    view.animate().x(ybTargetX).y(ybTargetY).setStartDelay(index * 100L)
                        .setDuration(1000).withStartAction {
                            view.visibility = View.VISIBLE
                        }.withEndAction {
                            view.visibility = View.GONE
                        }.start()
                }
            }
        }
        // Callbacks get red and yb, never cash, 1200 ms after the call.
        launchDelayed(lifecycleScope, 1200) {
            rewardCallbacks.forEach { it.onReward(red, yb) }
        }
    }

    /**
     * Ignores positions outside the tab list and the current page. Otherwise it moves the tab bar,
     * then the pager, without smooth scrolling.
     */
    fun selectTab(position: Int) {
        if (position < 0 || position > tabs.size - 1 || position == binding.viewPager.currentItem) return
        binding.tabLayout.currentTab = position
        binding.viewPager.setCurrentItem(position, false)
    }

    fun removeRewardCallback(call: RewardCallback) {
        rewardCallbacks.remove(call)
    }

    fun removeDataObserver(observer: DataObserver) {
        dataObservers.remove(observer)
    }

    /**
     * Lifts the toast views and coin lists 0 and 1 to the top of their parent. It relies on
     * createRewardViews having filled those lists.
     */
    fun bringRewardViewsToFront() {
        try {
            binding.rewardBackground.bringToFront()
            binding.tvRewardTitle.bringToFront()
            binding.tvRedReward.bringToFront()
            binding.tvYbReward.bringToFront()
            rewardAnimations[0].forEach { it.bringToFront() }
            rewardAnimations[1].forEach { it.bringToFront() }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the countdown running and rewinds the box animation to frame 0. Without a config, no
     * new timer is made: the flag stays true and boxTimer?.start() restarts any earlier timer.
     */
    fun startBoxCountdown() {
        boxCountingDown = true
        binding.boxAnimation.pauseAnimation()
        binding.boxAnimation.progress = 0F
        val config = GlobalInstance.instance.commonConfig
        if (config != null) {
            boxTimer = object : CountDownTimer(config.boxCountdown * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // For example, 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, shown as
                    // "02:05". Minutes are not wrapped, so counts of an hour or more show 60 and
                    // up.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    binding.tvBoxTimer.text = String.format("%02d:%02d后继续领取", minutes, seconds)
                }

                override fun onFinish() {
                    boxCountingDown = false
                    // The box animation comes back only while the box is not finished.
                    if (!boxFinished) binding.boxAnimation.playAnimation()
                    binding.tvBoxTimer.text = "开宝箱得元宝"
                }
            }
        }
        boxTimer?.start()
    }

    /**
     * A status other than 1 sends the user to SplashActivity. Sounds, coin views and the reward
     * observer are set up before any method that uses them can be reached.
     */
    override fun initViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val globalInstance = GlobalInstance.instance
        if (globalInstance.status != 1) {
            LogUtil.logWarning("异常启动")
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
        loadSounds()
        createRewardViews()
        observeRewardData()
        AutoSize.coreInBase(this, BaseApplication.instance)
        binding.apply {
            if (globalInstance.isMajorChannelEnabled()) {
                boxAnimation.visibility = View.INVISIBLE
                tvBoxTimer.visibility = View.INVISIBLE
            }
            // Both the animation and the separate click area lead to the same box branch in click.
            boxAnimation.setOnClickListener(this@MainActivity)
            boxClickArea.setOnClickListener(this@MainActivity)
            // Positions must match TabsInitializer's order. Major channel: FragmentHome,
            // FragmentProfile. Ks channel: FilmHome, FragmentTask, FragmentWithdraw. Otherwise:
            // FilmHome, FragmentHome, FragmentTask, FragmentWithdraw.
            viewPager.adapter = object : FragmentStateAdapter(this@MainActivity) {
                override fun getItemCount(): Int {
                    return tabs.size
                }

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> {
                            if (globalInstance.isMajorChannelEnabled()) {
                                FragmentHome()
                            } else {
                                homeFilm = FilmHome()
                                homeFilm!!
                            }
                        }

                        1 -> {
                            if (globalInstance.isMajorChannelEnabled()) {
                                FragmentProfile()
                            } else {
                                if (globalInstance.isKsChannel()) {
                                    FragmentTask()
                                } else {
                                    FragmentHome()
                                }
                            }
                        }

                        2 -> {
                            if (globalInstance.isKsChannel()) {
                                withdrawFragment = FragmentWithdraw()
                                withdrawFragment?.selectFirstAvailable()
                                withdrawFragment!!
                            } else {
                                FragmentTask()
                            }
                        }

                        3 -> {
                            withdrawFragment = FragmentWithdraw()
                            withdrawFragment?.selectFirstAvailable()
                            withdrawFragment!!
                        }

                        else -> {
                            FragmentProfile()
                        }
                    }
                }
            }
            tabLayout.setTabData(tabs)
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {
                    println(position)
                }

                override fun onTabSelect(position: Int) {
                    playSound(R.raw.click)
                    viewPager.setCurrentItem(position, true)
                }
            })
            // Swiping is off, so pages change only through the tab bar or selectTab.
            viewPager.isUserInputEnabled = false
            viewPager.offscreenPageLimit = 2
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                }
            })
            // A force value of 0 shows the optional update overlay and 1 the mandatory one. Any
            // other value shows nothing.
            viewModel.checkVersion().observe(this@MainActivity) {
                when (it.force) {
                    0 -> {
                        navigateFragment(OverlayUpdate::class.java.name, {
                            OverlayUpdate(it)
                        })
                    }

                    1 -> {
                        navigateFragment(OverlayUpdateMust::class.java.name, {
                            OverlayUpdateMust(it)
                        })
                    }
                }
            }
            // These MediaPlayers back playRedSound and playYbSound, separately from the SoundPool
            // samples.
            redRewardSound = MediaPlayer.create(this@MainActivity, R.raw.red_reward)
            ybRewardSound = MediaPlayer.create(this@MainActivity, R.raw.yb_reward)
        }
    }

    override fun initData() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * During the countdown a box tap repeats the timer text as a toast. Otherwise it opens
     * PopupReward with flag 0, and a true result starts the type 5 rewarded video.
     */
    override fun click(v: View) {
        super.click(v)
        when (v.id) {
            R.id.box_animation, R.id.box_click_area -> {
                playSound(R.raw.click)
                if (boxCountingDown) {
                    toastActivityText(binding.tvBoxTimer.text)
                } else {
                    navigateFragment(PopupReward::class.java.name, {
                        PopupReward {
                            if (it) showRewardVideo(5)
                        }
                    }, Bundle().apply {
                        putInt("flag", 0)
                    })
                }
            }
            else -> {}
        }
    }

    fun hideBoxEntry() {
        binding.boxAnimation.visibility = View.INVISIBLE
        binding.tvBoxTimer.visibility = View.INVISIBLE
    }

    /**
     * The values must be in the container's coordinates, because the coins are its children.
     */
    fun setRewardTargets(redX: Float, redY: Float, ybX: Float, ybY: Float) {
        redTargetX = redX
        redTargetY = redY
        ybTargetX = ybX
        ybTargetY = ybY
    }

    /**
     * Old observers are removed first, so calling this again does not stack handlers. Each reward
     * then shows the box toast, reloads the home film and notifies every DataObserver.
     */
    fun observeRewardData() {
        viewModel.rewardData.removeObservers(this)
        viewModel.rewardData.observe(this, Observer {
            showRewardToast("宝箱奖励", it.red, it.yb)
            refreshHomeFilm()
            dataObservers.forEach { call ->
                call.onDataChanged()
            }
        })
    }

    /**
     * Each list is built only while absent, so repeat calls add no views. Start positions set here
     * may use zero widths before layout; showRewardToast places the coins again before animating.
     * List 2 is left-aligned and no method here animates it.
     */
    fun createRewardViews() {
        binding.apply {
            if (rewardAnimations.get(0) == null) {
                val list = ArrayList<View>()
                if (rewardAnimationCount > 0) {
                    val times = 0 until rewardAnimationCount
                    times.forEach { _ ->
                        val view = LayoutInflater.from(this@MainActivity)
                            .inflate(R.layout.pay_animation_red, null)
                        container.addView(view)
                        view.x = tvRedReward.x + (tvRedReward.width - view.width shr 1)
                        view.y = tvRedReward.y
                        list.add(view)
                    }
                }
                rewardAnimations.append(0, list)
            }
            if (rewardAnimations.get(1) == null) {
                val list = ArrayList<View>()
                if (rewardAnimationCount > 0) {
                    val times = 0 until rewardAnimationCount
                    times.forEach { _ ->
                        val view = LayoutInflater.from(this@MainActivity)
                            .inflate(R.layout.pay_animation_yb, null)
                        container.addView(view)
                        view.x = tvYbReward.x + (tvYbReward.width - view.width shr 1)
                        view.y = tvYbReward.y
                        list.add(view)
                    }
                }
                rewardAnimations.append(1, list)
            }
            if (rewardAnimations.get(2) == null) {
                val list = ArrayList<View>()
                if (rewardAnimationCount > 0) {
                    val times = 0 until rewardAnimationCount
                    times.forEach { _ ->
                        val view = LayoutInflater.from(this@MainActivity)
                            .inflate(R.layout.pay_animation_yb, null)
                        container.addView(view)
                        view.x = tvYbReward.x
                        view.y = tvYbReward.y
                        list.add(view)
                    }
                }
                rewardAnimations.append(2, list)
            }
        }
    }

    fun isBoxFinished() = boxFinished

    /**
     * Finishes every task of the app, then kills its own process; nothing after killProcess runs.
     */
    fun exitApp() {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.appTasks.forEach {
            it.finishAndRemoveTask()
        }
        activityManager.killBackgroundProcesses(packageName)
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * A current BaseFragment gets the press first and falls back to the default only when
     * onBackPressed2 returns false. Otherwise, presses at 0 and 900 ms both toast, while presses
     * at 900 and 1500 ms exit.
     */
    override fun onBackPressed() {
        if (currentFragment != null && currentFragment!!.isAdded &&
            currentFragment?.isDetached==false &&
            currentFragment is BaseFragment<*>) {
            val baseFragment = currentFragment as BaseFragment<*>
            if (!baseFragment.onBackPressed2()) {
                super.onBackPressed()
            }
            return
        }
        val current = System.currentTimeMillis()
        if (current - lastBackPressTime < 800) {
            super.onBackPressed()
        } else {
            toastActivityRes(R.string.press_again_exit)
        }
        lastBackPressTime = current
    }

    override fun onDestroy() {
        boxTimer?.cancel()
        soundPool.release()
        redRewardSound?.release()
        ybRewardSound?.release()
        super.onDestroy()
    }

    /**
     * Clearing AdVideo.onVideo on return lets showRewardVideo load another video.
     */
    override fun onResume() {
        resumed = true
        AdVideo.onVideo = false
        super.onResume()
    }

    override fun onStop() {
        resumed = false
        super.onStop()
    }

    /**
     * The dialog offers two choices: log out and restart from the splash screen, or end the app
     * through exitApp.
     */
    override fun onUnauthorized() {
        super.onUnauthorized()
        val builder = AlertDialog.Builder(this)
        builder.setTitle("重要提示")
        builder.setMessage("登录已过期或无效用户，试试重新登录吧~")
        builder.setPositiveButton("重试") { _, _ ->
            GlobalInstance.instance.logout()
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
        builder.setNegativeButton("退出") { _, _ ->
            exitApp()
        }
        builder.create().show()
        HHit.errorUser("401")
    }

    /**
     * Keys are resource ids and values are pool sample ids. Loading is asynchronous, and SoundPool
     * plays nothing for a sample that has not finished loading.
     */
    private fun loadSounds() {
        soundIds.append(R.raw.sound_5, soundPool.load(this, R.raw.sound_5, 1))
        soundIds.append(R.raw.sound_4, soundPool.load(this, R.raw.sound_4, 1))
        soundIds.append(R.raw.yb_reward, soundPool.load(this, R.raw.yb_reward, 1))
        soundIds.append(R.raw.red_reward, soundPool.load(this, R.raw.red_reward, 1))
        soundIds.append(R.raw.sound_12, soundPool.load(this, R.raw.sound_12, 1))
        soundIds.append(R.raw.click, soundPool.load(this, R.raw.click, 1))
        soundIds.append(R.raw.sound_8, soundPool.load(this, R.raw.sound_8, 1))
        soundIds.append(R.raw.yb_reward, soundPool.load(this, R.raw.yb_reward, 1))
        soundIds.append(R.raw.sound_7, soundPool.load(this, R.raw.sound_7, 1))
        soundIds.append(R.raw.sound_6, soundPool.load(this, R.raw.sound_6, 1))
        soundIds.append(R.raw.sound_3, soundPool.load(this, R.raw.sound_3, 1))
        soundIds.append(R.raw.error, soundPool.load(this, R.raw.error, 1))
        soundIds.append(R.raw.sound_2, soundPool.load(this, R.raw.sound_2, 1))
        soundIds.append(R.raw.sound_1, soundPool.load(this, R.raw.sound_1, 1))
    }

    /**
     * Selects the withdraw tab, index 2 on the Ks channel and 3 otherwise. On the major channel
     * only two tabs exist, so selectTab ignores 3.
     */
    fun refreshTabs(reLoad: Boolean = true) {
        val globalInstance = GlobalInstance.instance
        selectTab(if (globalInstance.isKsChannel()) {
            2
        } else {
            3
        })
        withdrawFragment?.selectFirstAvailable()
    }

    fun playRedSound() {
        redRewardSound?.start()
    }

    fun playYbSound() {
        ybRewardSound?.start()
    }

    /**
     * Ids without a loaded entry, including the default -1, return silently. A loop of 0 plays
     * once and -1 loops until stopped.
     */
    fun playSound(id: Int = -1, loop: Int = 0) {
        val soundId = soundIds[id] ?: return
        soundPool.play(soundId, 1F, 1F, 1, loop, 1F)
    }

    /** A popup closes: the reward toast and coins go back above the pages and overlays. */
    fun setPopupVisible() = bringRewardViewsToFront()

    /** Sounds paused while another screen played go on. */
    fun setMusicEnabled() = soundPool.autoResume()

    /**
     * Dismisses every DialogFragment the manager holds. Allowing state loss keeps this from
     * throwing after onSaveInstanceState.
     */
    fun dismissDialogFragment() =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }

    /** The home page's shake and envelope open the box reward, as a tap on the box does. */
    fun openShake() = click(binding.boxAnimation)

    fun showEnvelope() = click(binding.boxAnimation)

    /**
     * Fired from showRewardToast 1200 ms after an animated toast, with its red and yb amounts.
     */
    interface RewardCallback {
        fun onReward(red: Int, yb: Int)
    }

    /**
     * Fired after each rewardData update, once the toast is shown and the home film reloaded.
     */
    interface DataObserver {
        fun onDataChanged()
    }
}
