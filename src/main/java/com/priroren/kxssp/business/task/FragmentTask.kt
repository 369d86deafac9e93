/*
 * Shows a task list and a horizontal sign-in strip, each bound through a BaseAdapter whose bind
 * callback reads a backing list that only the view-model observers refill. initView sets up both
 * adapters and then calls initObserver, and onResume refetches the task list so those observers
 * repopulate the lists and notify the adapters. A tap on a row button finds its task through the
 * position stored in the button's tag. Types 2–5 claim or jump to the home tab, and type 1 plays a
 * reward video that reports back to the view model. Ad rewards pass through a local LiveData to
 * show a toast, and a sign popup opens when the entity carries an unseen sign reward.
 */
package com.priroren.kxssp.business.task

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.AnimatorHelper
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.extension.toastFragmentText
import com.mivono.extension.view.dpToPxInt
import com.mivono.utils.SpanUtils
import com.mivono.utils.Toast
import com.mivono.widget.ItemDecoration
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.withdraw.FragmentWithdrawYb
import com.priroren.kxssp.databinding.FragmentTaskBinding
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.entity.Sign
import com.priroren.kxssp.entity.Task
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.base.AdVideo
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo
import com.priroren.kxssp.helper.hit.HHit
import app.format.CashFormatter.launchDelayed

class FragmentTask : VMFragment<FragmentTaskBinding, TaskViewModel>() {
    /**
     * Filled only by the taskListLive observer; onViewClicked indexes into it with the button's
     * tag position, so it has to stay in step with what the adapter shows.
     */
    private val taskList = arrayListOf<Task>()
    /**
     * convertSign reads neighbouring entries here, not just the one being bound, to decide which
     * unsigned day is highlighted.
     */
    private val signList = arrayListOf<Sign>()
    private lateinit var adapter: BaseAdapter<Task>
    private lateinit var signAdapter: BaseAdapter<Sign>
    /**
     * Relays adRewardLive values so the toast logic can skip the reward that was already present
     * when the observers were set up.
     */
    private val rewardLiveData = MutableLiveData<AdReward>()
    private var gold: Int? = null
    private val grayText = Color.parseColor("#FF666666")
    private val lightGrayText = Color.parseColor("#FFC6C6C6")
    private val redText = Color.parseColor("#FFF7422D")
    private val highlightColor = Color.parseColor("#FFF7422D")
    private val yellowText = Color.parseColor("#FFFEF5C8")
    private val whiteText = Color.parseColor("#FFFFFFFF")

    @SuppressLint("SetTextI18n")
    private fun convert(
        holder: BaseAdapter.BaseViewHolder<Task>,
        task: Task
    ) {
        // Every view is used through safe calls, so any view that findView does not return is
        // simply left unchanged.
        val tvText = holder.findView<TextView>(R.id.tv_text)
        val tvTitle = holder.findView<TextView>(R.id.tv_title)
        val tvDesc = holder.findView<TextView>(R.id.tv_desc)
        val tvGo = holder.findView<Button>(R.id.tv_go)
        val ivIcon = holder.findView<ImageView>(R.id.iv_icon)
        tvText?.text = task.desc
        // The reward number is the default title. Type 1 replaces it with fixed text, and a type
        // outside 1..5 sets no icon or desc, so a recycled holder keeps what its previous item
        // showed.
        tvTitle?.text = task.reward.toString()
        when (task.type) {
            1 -> {
                tvTitle?.text = "最高100000元宝"
                ivIcon?.setImageResource(R.mipmap.ic_task_ad)
                // Type 1 counts finishTimes against limitTimes, while the other types count count
                // against target, e.g. "(2/5)" for two of five done.
                tvDesc?.text = "(${task.finishTimes}/${task.limitTimes})看广告直接领取大量元宝"
            }

            2 -> {
                ivIcon?.setImageResource(R.mipmap.ic_task_film)
                tvDesc?.text = "(${task.count}/${task.target})观看短剧领钱"
            }

            3 -> {
                ivIcon?.setImageResource(R.mipmap.ic_task_jieju)
                tvDesc?.text = "(${task.count}/${task.target})解锁短剧领钱"
            }

            4 -> {
                ivIcon?.setImageResource(R.mipmap.ic_task_box)
                tvDesc?.text = "(${task.count}/${task.target})开宝箱领取大量红包和元宝"
            }

            5 -> {
                ivIcon?.setImageResource(R.mipmap.ic_task_zhuanquan)
                tvDesc?.text = "(${task.count}/${task.target})看视频领取转圈额外奖励"
            }
        }
        // The adapter position stored here is how onViewClicked maps a tap back to a taskList
        // index. The fragment itself is the click listener for every row.
        tvGo?.tag = holder.layoutPosition
        tvGo?.setOnClickListener(this)
        // The item view's tag caches the button's pulse animator
        val animator = holder.itemView.tag as? Animator
        // Ending any cached animator first stops a wobble left over from a previous bind on a row
        // that is now state 0 or 2. Only state 1 rows of a type other than 1 start it again.
        animator?.end()
        when (task.state) {
            0 -> {
                tvGo?.setBackgroundResource(R.mipmap.shape_task_red)
                tvGo?.text = "去完成"
                tvGo?.setTextColor(yellowText)
            }

            1 -> {
                tvGo?.setBackgroundResource(R.mipmap.shape_task_red)
                tvGo?.text = "可领取"
                tvGo?.setTextColor(yellowText)
                if (task.type != 1) {
                    if (animator == null) {
                        // On the first claimable bind the animator is created and cached in the
                        // item's tag. Later binds of the same holder restart that same animator
                        // instead of creating another.
                        holder.itemView.tag = AnimatorHelper.startWobble(tvGo, 0.9f, 1.05f, 10f, 1800)
                    } else {
                        animator.start()
                    }
                }
            }

            2 -> {
                tvGo?.setBackgroundResource(R.mipmap.shape_task_gray)
                tvGo?.text = "已完成"
                tvGo?.setTextColor(whiteText)
            }
        }
    }

    private fun convertSign(holder: BaseAdapter.BaseViewHolder<Sign>, sign: Sign) {
        val ivIcon = holder.findView<ImageView>(R.id.iv_icon)
        val tvDesc = holder.findView<TextView>(R.id.tv_reward)
        val tvDay = holder.findView<TextView>(R.id.tv_day)
        // The last position is the treasure entry: its reward text is cleared and hidden, and its
        // state is ignored. With 7 entries, positions 0–5 show rewards and position 6 shows the
        // treasure icon.
        if (holder.layoutPosition < signList.size - 1) {
            if (sign.state == 1) {
                tvDay?.setTextColor(lightGrayText)
                tvDesc?.background = null
                ivIcon?.setImageResource(R.mipmap.ic_gift_sign_able)
            } else {
                // An unsigned day directly after a signed one is highlighted as the next one to
                // sign. With states [1,1,0,0,…], position 2 gets red text and the light yellow
                // background, while position 3 stays grey. Position 0 is never highlighted because
                // of the position > 0 check.
                if (holder.layoutPosition > 0 && signList[holder.layoutPosition - 1].state == 1) {
                    tvDay?.setTextColor(redText)
                    tvDesc?.setBackgroundResource(R.mipmap.shape_task_yellow_light)
                } else {
                    tvDesc?.setBackgroundResource(R.mipmap.shape_round_eightgrey)
                    tvDay?.setTextColor(grayText)
                }
                ivIcon?.setImageResource(R.mipmap.ic_gift_sign)
            }
            tvDesc?.text = sign.reward.toString()
            tvDesc?.visibility = View.VISIBLE
        } else {
            tvDesc?.text = ""
            tvDesc?.visibility = View.INVISIBLE
            ivIcon?.setImageResource(R.mipmap.ic_treasure)
        }
        // The day label is one-based, so position 0 reads as day 1.
        tvDay?.text = "${holder.layoutPosition + 1}天"
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.fl_home -> {
                (activity as? MainActivity)?.selectTab(0)
            }

            R.id.tv_take -> {
                navigateFragment(FragmentWithdrawYb::class.java.name, { FragmentWithdrawYb() })
            }

            else -> {
                (v.tag as? Int)?.let { index ->
                    if (index in 0..taskList.size - 1) {
                        // Reaching here needs the tag to be an Int within taskList's range. That
                        // range check drops taps whose stored position no longer fits after the
                        // list was cleared or shrank.
                        when (taskList[index].type) {
                            2, 3, 4, 5 -> {
                                if (taskList[index].state == 1) {
                                    // Claiming is only sent for state 1. State 0 sends the user to
                                    // the home tab instead, and any other state shows the
                                    // already-finished toast.
                                    viewModel.claimReward(taskList[index].id, false)
                                } else if (taskList[index].state == 0) {
                                    (activity as? MainActivity)?.selectTab(0)
                                } else {
                                    toastFragmentText("任务已完成，明日再来~")
                                }
                            }

                            1 -> {
                                if (taskList[index].state != 2) {
                                    // Type 1 rows play a video unless already finished, and flag 7
                                    // is what reportAd receives when the video completes.
                                    showRewardVideo(7, taskList[index].id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        HHit.appPageView("任务")
        activity?.let {
            // Pushes the home button below the status bar by setting its top margin to the status
            // bar height.
            binding.flHome.layoutParams = (binding.flHome.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = AlienScreeUtils.getStatusBarHeight(it)
            }
        }
        binding.flHome.setOnClickListener(this)
        binding.tvTake.setOnClickListener(this)
        binding.rvTask.setHasFixedSize(true)
        binding.rvTask.layoutManager = LinearLayoutManager(context)
        binding.rvTask.addItemDecoration(
            ItemDecoration().apply {
                setDashed(true)
                setDashOn(2.dpToPxInt())
                setDashOff(1.dpToPxInt())
                setColor(Color.parseColor("#FFEEEAE9"))
                setStartOffset(10.dpToPxInt())
                setEndOffset(10.dpToPxInt())
            }
        )
        // Rows are bound by convert, and onItemRecycle ends each row's cached animator when its
        // holder is recycled.
        adapter = BaseAdapter<Task>(R.layout.item_task).apply {
            setData(taskList)
            setBindListener(this@FragmentTask::convert)
            setRecycleListener(this@FragmentTask::onItemRecycle)
        }
        binding.rvTask.adapter = adapter
        binding.rvGift.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        signAdapter = BaseAdapter<Sign>(R.layout.item_sign).apply {
            setData(signList)
            setBindListener(this@FragmentTask::convertSign)
        }
        binding.rvGift.adapter = signAdapter
        // The observers call notifyDataSetChanged on both lateinit adapters, so this must run
        // after both are assigned.
        initObserver()
    }

    override fun getLayoutId(): Int = R.layout.fragment_task

    override fun getViewModelClass(): Class<TaskViewModel> {
        return TaskViewModel::class.java
    }

    override fun initViews() {
        binding.viewModel = viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // All of these observers were registered with the fragment as owner, so they outlive the
        // view. Removing them here stops a later initView from stacking a second set.
        rewardLiveData.removeObservers(this)
        viewModel.taskEntityLive.removeObservers(this)
        viewModel.taskListLive.removeObservers(this)
        viewModel.adRewardLive.removeObservers(this)
        viewModel.goldTextLive.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.let {
            it.hideBoxEntry()
            // Positions are read 300 ms later rather than at once, after the views have had a
            // layout pass. getLocationOnScreen fills [x, y]; at density 3 a home button at (40,
            // 100) yields (70, 112).
            launchDelayed(lifecycleScope, 300) {
                val location = IntArray(2)
                val location2 = IntArray(2)
                binding.flHome.getLocationOnScreen(location)
                binding.tvTake.getLocationOnScreen(location2)
                it.setRewardTargets(
                    location[0] + 10.dpToPxInt(),
                    location[1] + 4.dpToPxInt(),
                    location2[0] + 5.dpToPxInt(),
                    location2[1] + 6.dpToPxInt()
                )
            }
        }
        // Refetches on every resume, including a return from the withdraw page or the sign popup,
        // so states and counts are refreshed.
        viewModel.fetchTaskList()
    }

    private fun initObserver() {
        // What the view model already holds was shown before this observer set: a new set skips it.
        val shownReward = viewModel.adRewardLive.value
        val shownEntity = viewModel.taskEntityLive.value
        rewardLiveData.observe(this) {
            // Identity comparison skips only the exact reward object present at setup. A new
            // reward object with equal values still shows a toast.
            if (it === shownReward) return@observe
            (activity as? MainActivity)?.showRewardToast(
                "恭喜获得",
                red = it.red,
                yb = it.yb
            )
            (requireActivity() as? MainActivity)?.refreshHomeFilm()
        }
        viewModel.adRewardLive.observe(this) {
            // Forwarding into rewardLiveData makes every ad reward go through the identity check
            // above.
            rewardLiveData.value = it
        }
        viewModel.taskListLive.observe(this) {
            taskList.clear()
            // When the list comes back empty, the cleared list is still notified, so the old rows
            // disappear along with the toast.
            if (it.isEmpty()) {
                Toast.show("恭喜完成所有任务，可观看视频领取元宝哦")
            } else {
                taskList.addAll(it)
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.taskEntityLive.observe(this) {
            // Counts signed days; 3 signed of 7 entries gives the progress text "已签3/7天".
            val signedDays = it.signData.list.count { sign ->
                sign.state == 1
            }
            binding.tvProgress.text = "已签${signedDays}/${it.signData.list.size}天"
            SpanUtils.with(binding.tvInfo).append("连续签到${it.signData.list.size}天，开")
                .append("神秘宝箱").setForegroundColor(highlightColor).create()
            signList.clear()
            signList.addAll(it.signData.list)
            signAdapter.notifyDataSetChanged()
            // The sign popup opens only when there is a positive sign reward not shown before.
            if (it.signData.signReward > 0 && it !== shownEntity) {
                // The bundle sends flag 0 when every day is signed and 1 otherwise, with day as
                // the remaining count: 3 of 7 signed gives flag 1 and day 4. Inside the callback,
                // it still refers to the observed entity, because the popup's own argument is
                // ignored.
                navigateFragment(
                    PopupSign::class.java.name,
                    {
                        PopupSign { _ ->
                            viewModel.fetchTaskList()
                            (activity as? MainActivity)?.run {
                                // The sign reward is toasted as yb only, with red fixed at 0.
                                showRewardToast("签到奖励", red = 0, yb = it.signData.signReward)
                                refreshHomeFilm()
                            }
                        }
                    },
                    bundleOf(
                        "yb" to it.signData.signReward,
                        "flag" to if (signedDays == it.signData.list.size) 0 else 1,
                        "day" to (it.signData.list.size - signedDays)
                    )
                )
            }
        }
        viewModel.goldTextLive.observe(this) {
            // Non-numeric text leaves gold null.
            gold = it.toIntOrNull()
        }
    }

    override fun onBackPressed2(): Boolean = false

    private fun onItemRecycle(holder: BaseAdapter.BaseViewHolder<Task>) {
        (holder.itemView.tag as? Animator)?.end()
    }

    private fun showRewardVideo(flag: Int, taskId: Int?) {
        // No video is started while one is already showing, or when there is no common config, ad
        // config or rewardVideo id. Each of these cases returns silently.
        if (AdVideo.onVideo) return
        val adConf = GlobalInstance.commonConfig?.adConf() ?: return
        val adId = adConf.rewardVideo ?: return
        AdVideo.with(requireActivity(), "视频任务", 0,
            object : IRewardVideo {
                override fun videoComplete(ecpm: Int) {
                    // Only completion reports to the view model, passing the video's ecpm together
                    // with the caller's flag.
                    viewModel.reportAd(ecpm, flag)
                }

            }, adId, "看视频得元宝，随时提现")
            .errorCall {
                onVideoError(it)
            }.successCall {
                onVideoSuccess(it)
            }.load()
    }

    private fun onVideoError(err: String) {
    }

    private fun onVideoSuccess(data: CAdVideoData<*>) {
    }
}
