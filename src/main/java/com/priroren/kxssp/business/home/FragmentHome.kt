/*
 * Runs the home tab: it shows either a custom video page or a content widget in a child container,
 * a floating red packet that counts circles, a barrage of scrolling messages, and the reward
 * counters. initView picks the layout branch from channel and review flags, then wires clicks,
 * view-model observers and, on the normal branch, the red packet and barrage timer. The lifecycle
 * callbacks pause and resume the red packet, the child video page and the widget, and persist the
 * circle count. Rewards go through a popup that either opens a reward video or restarts the
 * circle, limited by a forced-video counter kept in MMKV.
 */
package com.priroren.kxssp.business.home

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.format.CashFormatter
import animation.AnimatorHelper
import utils.BigDecimalUtils
import com.bytedance.sdk.dp.IDPWidget
import com.mivono.base.ui.VMFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.common.ClickUtils
import com.mivono.data_core.share.CoreMMKV
import com.mivono.data_core.share.CoreSpf
import com.mivono.extension.view.dpToPx
import com.mivono.utils.SpanUtils
import com.mivono.utils.TimeUtils
import com.mivono.utils.Toast
import com.priroren.kxssp.R
import com.priroren.kxssp.business.custom.FragmentCustomVideo
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.withdraw.FragmentWithdrawYb
import com.priroren.kxssp.databinding.FragmentHomeBinding
import com.priroren.kxssp.entity.BarrageEntity
import com.priroren.kxssp.entity.CircleConf
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.DpHelper
import com.priroren.kxssp.helper.ad.base.AdVideo
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo
import com.priroren.kxssp.helper.hit.HHit
import com.priroren.kxssp.widget.BarrageView
import com.priroren.kxssp.widget.FloatRedpack
import java.util.Stack
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also registers itself with MainActivity as a reward callback in initView and unregisters in
 * onDestroyView, so onReward can pulse the counters.
 */
class FragmentHome : VMFragment<FragmentHomeBinding, HomeViewModel>(),
	MainActivity.RewardCallback {
	private val TAG = FragmentHome::class.java.name
	private var dpWidget: IDPWidget? = null
	private var customVideo: FragmentCustomVideo? = null
	private var redpack: FloatRedpack? = null
	private var circleConf: CircleConf? = null
	private var rewardJob: Job? = null
	private var animator: Animator? = null

	/**
	 * Loaded from CoreSpf key "switchBarrage" (default true) in initView and saved there on every
	 * toggle.
	 */
	private var barrageOn = true
	private var barrageTimer: Timer? = null
	private val barrageViews = arrayListOf<BarrageView>()
	/**
	 * Filled on the main thread by the barrageLive observer and drained on the timer thread, so
	 * every access is wrapped in synchronized on this list.
	 */
	private val barrageQueue = arrayListOf<BarrageEntity>()
	private val pageStack = Stack<Any>()

	/**
	 * 页面是否处于前台
	 */
	private var isActive = false

	override fun initViews() {
		binding.vm = viewModel
	}

	@SuppressLint("SetTextI18n")
	override fun initView() {
		HHit.appPageView("主页")
		barrageOn = CoreSpf.get("switchBarrage", true)
		updateBarrageIcon()
		// 沉浸式状态栏兼容
		val statusBarHeight =
			activity?.let {
				val height = AlienScreeUtils.getStatusHeight(it)
				val params = binding.tvRedClick.layoutParams as? ConstraintLayout.LayoutParams
				params?.topMargin = height
				binding.tvRedClick.layoutParams = params
				height
			} ?: 0

		// Runs before initRedpack, so redpack is still null here and this call only stores the
		// config; the first circle starts later in onResume.
		applyCircleConf(GlobalInstance.commonConfig?.circleConf)
		SpanUtils.with(binding.bannerOrFloat)
			.append("点击领取")
			.append("大额红包")
			.setBold()
			.setForegroundColor(Color.parseColor("#FFE8222B"))
			.create()
		SpanUtils.with(binding.tvNight).append("恭喜完成今日登录\n")
			.append(
				"点击立即提现"
			)
			.setForegroundColor(
				Color.parseColor("#FFFBD233")
			)
			.create()

		bindClicks()

		if (GlobalInstance.isMajorChannelEnabled()) {
			initCustomVideo()
		} else {
			showDpWidget(statusBarHeight)
		}

		// 生命周期感知
		observeData()
		// On this branch initRedpack never runs, so redpack stays null and every redpack call
		// elsewhere does nothing; no barrage timer is started either.
		if (GlobalInstance.isMarketReviewPending() || GlobalInstance.isMajorChannelEnabled()) {
			binding.tvRedClick.visibility = View.INVISIBLE
			binding.tvCoin.visibility = View.INVISIBLE
			binding.ivBarrage.visibility = View.INVISIBLE

		} else {
			initRedpack()
			startBarrageTimer()
			viewModel.loadBarrages()
		}
		(activity as? MainActivity)?.addRewardCallback(this)
	}

	fun observeData() {
		viewModel.barrageLive.observe(this) {
			synchronized(barrageQueue) {
				barrageQueue.addAll(it)
			}
		}

		viewModel.rewardDetailLive.observe(this) { entity ->
			if (entity.isVideo) {
				// A positive decimal cash value ybD is preferred; otherwise the integer yb amount
				// is shown.
				if (entity.ybD > 0) {
					(activity as? MainActivity)?.showRewardToast(
						"转圈奖励",
						entity.red,
						cash = entity.ybD
					)
				} else {
					(activity as? MainActivity)?.showRewardToast(
						"转圈奖励",
						entity.red,
						entity.yb
					)
				}

				// Restarts the circle after a video reward, converting seconds to milliseconds,
				// e.g. duration 30 gives 30000 ms.
				circleConf?.let {
					redpack?.startStep(
						it.duration * 1_000L,
						true,
						it.turns
					)
				}
			} else {
				redpack?.showReward(
					entity.red,
					if (entity.ybD > 0) entity.ybD else entity.yb.toDouble()
				)
			}

		}

		viewModel.rewardLive.observe(this) {
			viewModel.requestReward(true, it.yb)
		}
	}

	/**
	 * 动态计数器
	 */
	override fun onReward(redCount: Int, ybCount: Int) {
		// isActive is true only between onResume and onPause, so counters are not animated while
		// the page is in the background.
		if (!isActive) return
		if (redCount > 0) {
			// Pulses the view to 1.2x over 180 ms and back over another 180 ms.
			binding.tvRedClick.animate().scaleX(1.2f).scaleY(1.2f)
				.setDuration(180)
				.withEndAction {
					binding.tvRedClick.animate().scaleX(1f).scaleY(1f)
						.setDuration(180).start()
				}.start()
		}
		if (ybCount > 0) {
			binding.tvCoin.animate().scaleX(1.2f).scaleY(1.2f).setDuration(180)
				.withEndAction {
					binding.tvCoin.animate().scaleX(1f).scaleY(1f)
						.setDuration(180).start()
				}.start()
		}
	}

	fun bindClicks() {
		binding.tvCoin.setOnClickListener(this)
		binding.tvRedClick.setOnClickListener(this)
		binding.ivBarrage.setOnClickListener(this)
		binding.ivEnvelopeOpenable.setOnClickListener(this)
		binding.ivEnvelope.setOnClickListener(this)
	}

	override fun onViewClicked(v: View) {
		super.onViewClicked(v)
		when (v.id) {
			R.id.ivEnvelope -> {
				(activity as? MainActivity)?.selectTab(1)
			}

			R.id.ivBarrage -> {
				(activity as? MainActivity)?.playSound(R.raw.click)
				barrageOn = !barrageOn
				updateBarrageIcon()
				CoreSpf.save("switchBarrage", barrageOn)
				// The timer is created once; turning barrages off leaves it running, and each tick
				// returns early while barrageOn is false.
				if (barrageTimer == null) startBarrageTimer()
			}

			R.id.ivEnvelopeOpenable, R.id.tvRedClick -> {
				(activity as? MainActivity)?.playSound(R.raw.click)
				// Only the first tap on a visible openable envelope hides it with its hint views
				// and stops its animation; the envelope is shown in every case.
				if (binding.ivEnvelopeOpenable.visibility == View.VISIBLE) {
					binding.ivEnvelopeOpenable.visibility = View.GONE
					binding.envelopeReady.visibility = View.GONE
					binding.tvNight.visibility = View.GONE

					animator?.cancel()
					AnimatorHelper.cancelAll(animator)
				}

				(activity as? MainActivity)?.showEnvelope()
			}

			R.id.tvCoin -> {
				(activity as? MainActivity)?.playSound(R.raw.click)
				val clazz = FragmentWithdrawYb::class.java.name
				navigateFragment(
					clazz
				) {
					FragmentWithdrawYb()
				}

			}
		}

	}

	/**
	 * 显示奖励弹窗
	 */
	private fun showRewardPopup() {
		try {
			val clazz = PopupReward::class.java.name
			navigateFragment(clazz, {
				PopupReward {
					if (it) {
						requestRewardVideo(9)
					} else {
						// The force counter limits how often the video can be skipped: with force
						// unset the limit is 5, so skips at counts 0 to 4 bump the counter and
						// restart the circle, and at 5 a video is requested anyway.
						val videoCount = CoreMMKV.mmkv
							.decodeInt("forceVideoCounter")
						val counter =
							GlobalInstance.commonConfig?.circleConf?.force
								?: 5
						if (videoCount >= counter) {
							requestRewardVideo(9)
						} else {
							CoreMMKV.mmkv.encode(
								"forceVideoCounter",
								videoCount + 1
							)
							circleConf?.let {
								redpack?.startStep(
									it.duration * 1_000L,
									true,
									it.turns
								)
							}
						}
					}
				}
			}, Bundle().apply {
				putInt("flag", 1)
			}, false)

		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	/**
	 * 请求激励视频
	 */
	private fun requestRewardVideo(type: Int) {
		// 正在播放视频时不再请求
		if (AdVideo.onVideo) return

		// 激励视频
		GlobalInstance.commonConfig?.adConf()?.rewardVideo?.toInt()
			?.let { mode ->
				AdVideo.with(
					requireActivity(),
					"转圈奖励",
					0,
					object : IRewardVideo {
						// Resets the skip counter so the next five declines restart the circle
						// again, then reports the ecpm together with the request type.
						override fun videoComplete(ecpm: Int) {
							CoreMMKV.mmkv.encode("forceVideoCounter", 0)
							viewModel.reportAdEvent(ecpm, type)
						}
					},
					mode,
					"观看完视频获得大量奖励"
				)
					.errorCall { }
					.successCall { }
					.load()
			}
	}

	override fun createViewModel(type: Int): HomeViewModel {
		// Ignores the requested type and always passes 1 to the base implementation.
		return super.createViewModel(1)
	}

	public override fun getLayoutId(): Int = R.layout.fragment_home

	override fun getViewModelClass(): Class<HomeViewModel> {
		return HomeViewModel::class.java
	}

	override fun onPause() {
		// Saves the circle count and today's date before the page leaves the foreground.
		CoreSpf.save("circleCount", GlobalInstance.circleRecord?.curCount)
		CoreSpf.save(
			"lastRecordCircleDate",
			TimeUtils.getTodayDate()
		)
		super.onPause()
		isActive = false
		redpack?.pauseAnimation()
		dpWidget?.fragment?.onPause()
		dpWidget?.fragment?.userVisibleHint = false
		customVideo?.onPause()
	}

	override fun onResume() {
		super.onResume()
		val activity = (activity as? MainActivity)
		if (activity != null) {
			activity.showBoxEntry()
			// Reads on-screen positions 300 ms after resume and shifts them by fixed dp offsets,
			// e.g. tvRedClick at x=100 gives a target x of 100 plus 10 dp.
			CashFormatter.launchDelayed(lifecycleScope, 300) {
				val red = IntArray(2)
				val coin = IntArray(2)
				binding.tvRedClick.getLocationOnScreen(red)
				binding.tvCoin.getLocationOnScreen(coin)
				activity.setRewardTargets(
					red[0] + 10.dpToPx(),
					red[1] + 4.dpToPx(),
					coin[0] + 5.dpToPx(),
					coin[1] + 6.dpToPx()
				)
			}
		}

		isActive = true
		redpack?.resumeAnimation()
		// Starts a new circle only when the red packet is idle and a config has been applied,
		// hiding the banner while it runs.
		if (redpack?.isIdle() == true) {
			circleConf?.let {
				redpack?.startStep(
					it.duration * 1_000L,
					true,
					it.turns
				)
				binding.bannerOrFloat.visibility = View.INVISIBLE
			}
		}
		dpWidget?.fragment?.onResume()
		dpWidget?.fragment?.userVisibleHint = true
		customVideo?.onResume()
		viewModel.loadHome()
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		dpWidget?.fragment?.onHiddenChanged(hidden)
		customVideo?.onHiddenChanged(hidden)
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		customVideo?.setUserVisibleHint(isVisibleToUser)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		val record = GlobalInstance.circleRecord
		if (record != null) {
			// Paired with onViewCreated, which writes this count back into the shared circle
			// record after recreation.
			outState.putInt("circleCount", record.curCount)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (savedInstanceState != null) {
			val count =
				savedInstanceState.getInt("circleCount")
			val record = GlobalInstance.circleRecord
			if (record != null) {
				record.curCount = count
			}
		}
	}

	/**
	 * A null config is ignored; only the first non-null config starts a circle, and later ones
	 * just replace the stored values.
	 */
	fun applyCircleConf(conf: CircleConf?) {
		if (conf != null) {
			if (circleConf == null) {
				redpack?.startStep(
					conf.duration * 1_000L,
					true,
					conf.turns
				)
				binding.bannerOrFloat.visibility = View.INVISIBLE
			}
			circleConf = conf
		}
	}

	fun startBarrageTimer() {
		// A timer starts when barrages are on as the view is set up, or when they are first toggled
		// on later.
		if (!barrageOn) return
		// Fires first after 3 s and then every 5 s on a daemon thread; view work is handed to the
		// main dispatcher through lifecycleScope.
		barrageTimer = fixedRateTimer(
			name = "barrageTimer",
			daemon = true,
			initialDelay = 3_000,
			period = 5_000
		) {
			synchronized(barrageQueue) {
				if (!barrageOn) return@fixedRateTimer
				if (!isResumed) return@fixedRateTimer
				// An empty queue requests more barrages and skips this tick instead of showing
				// anything.
				if (barrageQueue.isEmpty()) {
					viewModel.loadBarrages()
					return@fixedRateTimer
				}

				lifecycleScope.launch {
					withContext(Dispatchers.Main) {
						var view =
							barrageViews.firstOrNull { it.tag == false }
						if (view == null) {
							val ctx = context
							if (ctx != null) {
								view = LayoutInflater.from(ctx).inflate(
									R.layout.barrage_layout,
									null
								) as? BarrageView

								view?.let {
									binding.barrageFlow.addView(it)
									barrageViews.add(it)
								}
							}
						}

						if (view != null) {
							// Checked again because the queue can change between the tick and this
							// coroutine running on the main thread.
							if (barrageQueue.isEmpty()) {
								viewModel.loadBarrages()
							} else {
								view.bind(barrageQueue.removeAt(0))
								view.start()
							}
						}
					}
				}

			}
		}


	}

	override fun onDetach() {
		super.onDetach()
	}

	override fun onDestroyView() {
		// Observers, the timer, animations and the widget are stopped before super so no tick or
		// callback touches the binding after the view is gone.
		viewModel.barrageLive.removeObservers(this)
		viewModel.rewardDetailLive.removeObservers(this)
		viewModel.rewardLive.removeObservers(this)
		animator?.cancel()
		animator = null
		barrageTimer?.cancel()
		barrageTimer = null
		rewardJob?.cancel()
		dpWidget?.destroy()
		customVideo?.clearState()
		(activity as? MainActivity)?.removeRewardCallback(this)
		super.onDestroyView()
	}

	override fun onBackPressed2(): Boolean {
		return false
	}

	fun initCustomVideo() {
		customVideo = FragmentCustomVideo()
		// Commits synchronously so customVideo is attached before its lifecycle methods are
		// forwarded.
		childFragmentManager.beginTransaction()
			.replace(com.mivono.base.R.id.container, customVideo!!)
			.commitNowAllowingStateLoss()
	}

	fun initRedpack() {
		val ctx = context ?: return
		redpack =
			LayoutInflater.from(ctx).inflate(R.layout.float_redpack, binding.barrageFlow, false) as FloatRedpack
		val params =
			ConstraintLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		params.bottomToBottom = binding.barrageFlow.id
		params.bottomMargin = 220.dpToPx().toInt()
		redpack?.id = View.generateViewId()
		binding.barrageFlow.addView(redpack, params)

		redpack?.setOnClickListener {
			// When the circle is complete the reward popup opens; otherwise the user is sent to
			// tab 2, or tab 1 on the Ks channel.
			if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
			if (redpack?.isComplete() == true) {
				rewardJob?.cancel()
				showRewardPopup()
			} else {
				var type = 2
				if (GlobalInstance.isKsChannel()) {
					type = 1
				}
				(activity as? MainActivity)?.selectTab(type)
			}
		}
		redpack?.finishListener = {
			GlobalInstance.circleRecord?.curCount?.let {
				// Increments the count only when both the record and its count exist.
				GlobalInstance.circleRecord?.curCount = it + 1
			}

			showRewardPopup()
		}
		redpack?.stepFinishListener = {
			try {
				var circleCount =
					GlobalInstance.circleRecord?.curCount ?: 0
				// The count is raised by one only while requestReward(false) runs and then set
				// back, e.g. 4 becomes 5 for the request and returns to 4.
				GlobalInstance.circleRecord?.curCount =
					++circleCount
				viewModel.requestReward(false)
				GlobalInstance.circleRecord?.curCount =
					circleCount
			} catch (e: Exception) {
				if (BigDecimalUtils.isDebug) {
					Toast.show(e.message)
				}
				e.printStackTrace()

			}
		}
		// Keeps the banner's bottom edge at the packet's top, e.g. y 500 with a banner height of
		// 80 puts the banner at 420.
		redpack?.moveListener = { x, y ->
			binding.bannerOrFloat.x = x
			binding.bannerOrFloat.y = y - binding.bannerOrFloat.height
		}
	}

	fun updateBarrageIcon() {
		binding.ivBarrage.setImageResource(if (!barrageOn) R.mipmap.ic_barrage_off else R.mipmap.ic_barrage_on)
	}

	private fun showDpWidget(margin: Int) {
		// The widget sits 38 dp below the status bar margin; its callback refreshes it once,
		// guarded by the shared DpHelper.isRefresh flag.
		dpWidget = DpHelper.createVideoDraw(margin + 38.dpToPx().toInt()) {
			CashFormatter.launchDelayed(
				lifecycleScope,
				300
			) {
				if (!DpHelper.isRefresh) {
					DpHelper.isRefresh = true
					dpWidget?.refresh()
				}
			}
		}

		// A null widget means the helper is not ready, so it is initialised and this method
		// retries from its callback.
		if (dpWidget == null) {
			DpHelper.init {
				showDpWidget(margin)
			}
		}
		dpWidget?.fragment?.let {
			childFragmentManager.beginTransaction().replace(
				com.mivono.base.R.id.container,
				it
			).commitNowAllowingStateLoss()
		}
	}
}
