/*
 * Shows the check-in reward list and today's ad-watching progress. The observer on punchDataLive
 * records active days, today's count and the target, then rebuilds items as claimable, pending and
 * claimed rows and refreshes the adapter. convert binds each row and tags its scratch image with
 * the row position. Clicks on that image reach onViewClicked, which either shows a hint or calls
 * claimReward depending on item status, and claimReward opens OverlayPunchTips with the returned
 * reward. Data is refetched on every resume.
 */
package com.priroren.kxssp.business.punch

import android.animation.Animator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import animation.AnimatorHelper
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.utils.SpanUtils
import com.mivono.utils.Toast
import com.mivono.widget.ImageProgressBar
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.FragmentPunchBinding
import com.priroren.kxssp.entity.Item
import com.priroren.kxssp.helper.hit.HHit
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.min

class FragmentPunch : VMFragment<FragmentPunchBinding, PunchViewModel>() {
    private val items = ArrayList<Item>()
    private var activeDays = 0
    private var target = 0
    private var count = 0
    private var friendsCount = 0

    private val decimalFormat by lazy {
        DecimalFormat("#.##").apply { roundingMode = RoundingMode.HALF_DOWN }
    }
    private lateinit var adapter: BaseAdapter<Item>
    private var hintView: TextView? = null

    override fun initView() {
        HHit.appPageView("打卡")
        val binding = this.binding
        viewModel.punchDataLive.observe(this) { value ->
            value.activeDays?.also { this.activeDays = it.toInt() }
            // Status-0 items whose target is already reached are switched to 2 (claimable) in
            // place; with activeDays 5, targets 3 and 5 become 2 while target 7 stays 0.
            val activeDone = value.itemList?.filter { it.status == 0 && it.target <= this.activeDays }
                ?.onEach { it.status = 2 }?.sortedBy { it.id }
            // This runs after the onEach above has changed those statuses, so items just marked 2
            // are not counted again as pending.
            val unDone = value.itemList?.filter {
                it.status == 0
            }
            val alreadyDone = value.itemList?.filter {
                it.status == 1
            }
            value.friendsCount?.also { this.friendsCount = it.toInt() }
            value.target?.also { target ->
                this.target = target.toInt()
                value.todayCount?.also { todayCount ->
                    this.count = todayCount.toInt()

                    // With count 2 and target 5, the span ends with "（观看广告2/5次）"; with count 5 the
                    // done text is shown instead.
                    if (this.count >= this.target) {
                        binding.countText.text = "今日已签到"
                    } else {
                        SpanUtils.with(binding.countText)
                            .append("今日打卡进度")
                            .append("（观看广告${this.count}/${this.target}次）")
                            .setForegroundColor(Color.parseColor("#FFE73B5D"))
                            .create()
                    }
                }
            }
            // Rows go claimable (sorted by id) first, then pending, then claimed, which is the
            // order the neighbour check in onViewClicked depends on.
            this.items.clear()
            activeDone?.also {
                this.items.addAll(it)
            }
            unDone?.also {
                if (it.isNotEmpty()) {
                    // Only the first pending item gets status 3; convert and onViewClicked handle
                    // 3 the same as 0.
                    it[0].status = 3
                }
                this.items.addAll(it)
            }
            alreadyDone?.also {
                this.items.addAll(it)
            }
            // This fires only when the list is non-empty and every row is already claimed (status
            // 1).
            if (this.items.size > 0 && (alreadyDone?.size == this.items.size)) {
                Toast.show("恭喜完成所有任务，可观看视频领取元宝哦")
            }

            adapter.notifyDataSetChanged()
        }
        binding.imageView.setOnClickListener(this)
        // 列表
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this.context)

        this.adapter = BaseAdapter(R.layout.item_punch_days)

        this.adapter.setData(items)
        this.adapter.setBindListener(::convert)
        binding.recyclerView.adapter = this.adapter
    }

    override fun onBackPressed2(): Boolean = false

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        if (v.id == R.id.image_view) {
            this.navigateFragment(OverlayPunchRuler::class.java.name, { OverlayPunchRuler() })
        } else {
            // The tag holds the adapter position that convert stored; positions outside the
            // current list are ignored because the list may have been rebuilt since binding.
            val position = v.tag
            if (position is Int) {
                if (position < 0 || position > items.size - 1) {
                    return
                }
                val item = this.items[position]
                when (item.status) {
                    0, 3 -> {
                        val textView = getHintView()
                        textView?.apply {
                            // Once today's ad quota is met, only a plain toast is shown. Otherwise
                            // the cached hint view shows count/target progress, and nothing
                            // appears if that view could not be inflated as a TextView.
                            if (count >= target) {
                                Toast.show("打卡天数不足，继续努力即可领取奖励哦~")
                            } else {
                                SpanUtils.with(this)
                                    .append("打卡天数不足，继续努\n力")
                                    .setFontSize(24, true)
                                    .append("观看广告$count/${target}次")
                                    .setFontSize(24, true)
                                    .setForegroundColor(Color.parseColor("#FFFB5F3B"))
                                    .append("，可\n完成今日打卡")
                                    .setFontSize(24, true)
                                    .setForegroundColor(Color.WHITE)
                                    .create()
                                Toast.showView(this, 0)
                            }
                        }
                    }
                    2 -> {
                        // Claims must go in list order: if the row above is still claimable, this
                        // one is refused, so with rows 0 and 1 both claimable, a click on row 1
                        // only shows the toast.
                        if (position > 0) {
                            // 判断前面一个是否领取
                            val theItem = items[position - 1]
                            if (theItem.status == 2) {
                                // 没有领取过
                                Toast.show("请按顺序奖励~")
                                return
                            }
                        }
                        // A claim is made only when the item's friendsCount is non-null.
                        val friendsCount = items[position].friendsCount
                        friendsCount?.let {
                            claimReward(position)
                        }
                    }
                    1 -> {
                        // 提示已领取
                        Toast.show("奖励已领取~")
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list and progress are rebuilt from fresh data each time the fragment resumes.
        viewModel.fetchPunchData()
    }

    override fun initViews() {

        binding.viewModel = this.viewModel
    }

    override fun getLayoutId(): Int = R.layout.fragment_punch

    override fun getViewModelClass(): Class<PunchViewModel> = PunchViewModel::class.java

    // 绑定数据
    private fun convert(holder: BaseAdapter.BaseViewHolder<Item>, item: Item) {
        val priceView = holder.findView<TextView>(R.id.priceTv)
        val amountView = holder.findView<TextView>(R.id.amountTv)
        val textView3: TextView? = holder.findView(R.id.textView3)
        val pb: ImageProgressBar? = holder.findView(R.id.scratchView)
        val ivScratch: ImageView? = holder.findView(R.id.ivScratch)
        // The animator lives on the row's itemView tag, so a recycled holder restarts the same
        // wobble instead of creating another; non-claimable rows cancel it.
        var animator = holder.itemView.tag as? Animator
        if (ivScratch != null) {
            // onViewClicked reads this position back to find the clicked item.
            ivScratch.tag = holder.layoutPosition
        }
        when (item.status) {
            0, 1, 3 -> {
                animator?.also {
                    it.cancel()
                }
                ivScratch?.setImageResource(R.mipmap.punch_scratch_gray)
            }
            2 -> {
                if (animator == null) {
                    animator = AnimatorHelper.startWobble(ivScratch, 0.95f, 1.1f, 25f, 1500)
                    holder.itemView.tag = animator
                } else {
                    animator.start()
                }
                ivScratch?.setImageResource(R.mipmap.punch_scratch_gray)
            }
            else -> {
            }
        }
        ivScratch?.setOnClickListener(this)
        val targetDays = item.target
        priceView?.text = "累计打卡" + targetDays + "天"
        // The text is clamped to the target, so activeDays 9 with target 7 shows "7/7", while the
        // progress bar below gets the raw activeDays.
        textView3?.text = "${min(this.activeDays, targetDays)}/$targetDays"
        pb?.also {
            // 1. 设置最大值
            it.max = targetDays.toFloat()
            // 2. 设置当前进度
            it.progress = this.activeDays.toFloat()

        }



        item.reward?.also {
            val r = it.toInt()
            // The reward is divided by 10000 and shown with up to two decimals, so 12345 shows
            // "1.23元" and 5000 shows "0.5元".
            amountView?.text = "${decimalFormat.format(r / 10000f)}元"
        }
    }

    private fun claimReward(position: Int) {
        // The returned LiveData is observed only if it has no observer yet, so repeated clicks
        // that return the same instance don't stack observers and open several overlays.
        items[position].id?.also { id ->
            viewModel.loadReward(id.toInt(), items[position].target).takeUnless { it.hasObservers() }?.observe(this) { value ->
                value.reward?.also {
                    val rewardInt = it.toInt()
                    this.navigateFragment(
                        OverlayPunchTips::class.java.name,
                        { OverlayPunchTips(value.target, rewardInt) })
                }
            }
        }
    }

    // 打卡失败提示
    private fun getHintView(): TextView? {
        if (hintView == null) {
            // The view is inflated once with no parent and reused for later hints; as? yields null
            // if the layout root is not a TextView.
            hintView = LayoutInflater.from(context).inflate(R.layout.layout_toast_msg, null) as? TextView
        }
        return hintView
    }

}
