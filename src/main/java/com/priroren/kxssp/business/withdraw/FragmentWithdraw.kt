/*
 * Runs a withdrawal screen: a balance header, a three-column grid of cash tiers and a progress
 * panel with a notice for the selected tier. The view model's entityLive fills withdrawEntity,
 * which holds balance, active days, grade and daily count, and its productList fills products.
 * convertRed does full row binds, and selection changes travel as "select"/"unselect" payloads to
 * onPayloadNotify, which redraws the progress panel through showProgress. A tier's state field is
 * -1 for disabled, 0 for selectable and 1 for selected, and selectedIndex is kept on the tier at
 * state 1. Tapping withdraw checks balance, active days and grade, in that order, before calling
 * transfer; the cash observer then reloads the balance and shows a notice.
 */
package com.priroren.kxssp.business.withdraw

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.style.ImageSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.data_core.exceptions.ServerException
import com.mivono.data_core.share.CoreMMKV
import com.mivono.extension.view.dpToPx
import com.mivono.utils.SpanUtils
import com.mivono.utils.Toast
import com.priroren.kxssp.R
import com.priroren.kxssp.application.App
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.business.profile.FragmentProfile
import com.priroren.kxssp.business.splash.OverlayLogin
import com.priroren.kxssp.databinding.FragmentWithdrawBinding
import com.priroren.kxssp.entity.BarrageEntity
import com.priroren.kxssp.entity.WithdrawEntity
import com.priroren.kxssp.entity.WithdrawProduct
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.hit.HHit
import com.priroren.kxssp.widget.SpaceItemDecoration
import app.format.CashFormatter
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlin.math.min

class FragmentWithdraw : VMFragment<FragmentWithdrawBinding, WithdrawViewModel>() {
    private lateinit var dataAdapter: BaseAdapter<WithdrawProduct>
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Latest entity from entityLive, null until the first delivery; while it is null every check
     * returns a failed Result with a zero share, showWithdrawNotice draws no body, and showGuide
     * returns early.
     */
    private var withdrawEntity: WithdrawEntity? = null
    private var pendingCash: Long = 0

    /**
     * Both "#.##" formats round DOWN, so extra digits are cut rather than rounded: 44.2857 becomes
     * "44.28", not "44.29".
     */
    private val percentFormat = DecimalFormat("#.##").apply {
        roundingMode = RoundingMode.DOWN
    }

    /**
     * A tier of type 0 whose cash equals this value gets the guide animations, the extra badge,
     * and a prefixed label in the balance notice.
     */
    private val guideCash = 3000
    /**
     * Type -1 tiers store cash scaled by this divisor, so a cash of 5000 reaches formatCash as
     * 0.5.
     */
    private val unitValue = 10000f
    /**
     * Backing list for the grid: the productList observer refills it, and an expired countdown
     * removes an entry from it.
     */
    private val products = mutableListOf<WithdrawProduct>()
    /**
     * -1 means no selection; any other value is a position in products, and every use checks the
     * range before indexing.
     */
    private var selectedIndex: Int = -1
    /**
     * Stays -1 except when selectFirstAvailable finds no tiers; then it is 0, and the next
     * productList delivery drops any old selection and picks the first enabled tier.
     */
    private var initialIndex: Int = -1
    override fun getLayoutId() = R.layout.fragment_withdraw

    override fun onBackPressed2(): Boolean {
        return false
    }

    override fun initViews() {
        binding.setVm(viewModel)
    }

    override fun getViewModelClass() = WithdrawViewModel::class.java

    /**
     * Formats the discount ratio; 1000 / 3000 * 10 = 3.333 shows as "3.33".
     */
    private val rateFormat = DecimalFormat("#.##").apply {
        roundingMode = RoundingMode.DOWN
    }
    private val colorOn: Int = Color.RED
    private val colorNone: Int = Color.WHITE
    private val colorDisabled: Int = Color.GRAY
    private val colorAccent: Int = Color.RED
    private val colorText: Int = Color.DKGRAY
    /**
     * One countdown per row view, keyed by the id that convertRed generates for that view, so a
     * recycled row can find and stop its old timer.
     */
    private val timers: SparseArray<CountDownTimer> by lazy { SparseArray() }
    /**
     * Inflated once against contentLayout for its layout params without being attached, and then
     * reused for both failure messages in onWithdrawClick.
     */
    private val tipView: TextView? by lazy {
        LayoutInflater.from(context).inflate(R.layout.tip_container_view, binding.contentLayout, false) as? TextView
    }

    /**
     * Handles clicks from the views registered in initView and from every grid row, since
     * convertRed makes this fragment each row's listener; rows fall through to the else branch.
     */
    override fun onViewClicked(view: View) {
        super.onViewClicked(view)
        when (view.id) {
            R.id.back, R.id.back_center -> {
                playSound(R.raw.click, 0)
                navigateFragment(
                    targetClass = FragmentProfile::class.java.name,
                    creator = { FragmentProfile() })
            }

            R.id.about -> {
                navigateFragment(
                    targetClass = OverlayTaxRate::class.java.name,
                    creator = { OverlayTaxRate() },
                    params = null)
            }

            R.id.today -> {
                (activity as? MainActivity)?.playSound(R.raw.click)
                (activity as? MainActivity)?.selectTab(0)
            }

            R.id.record -> {
                playSound(R.raw.click, 0)
                navigateFragment(
                    targetClass = FragmentWithdrawRecord::class.java.name,
                    creator = { FragmentWithdrawRecord() },
                    params = bundleOf("from" to 0))
            }

            R.id.withdraw_btn -> {
                playSound(R.raw.click, 0)
                // This range check is what keeps products[selectedIndex] in onWithdrawClick from
                // indexing out of bounds when nothing is selected.
                if (selectedIndex in 0..products.size - 1) {
                    onWithdrawClick()
                }
            }

            R.id.iv_title -> {
                playSound(R.raw.click, 0)
            }

            else -> {
                playSound(R.raw.click, 0)
                // 列表项的 tag 为其位置
                (view.tag as? Int)?.let { selectItem(it) }
            }
        }
    }

    /**
     * Wires the views, then the grid and its adapter, and starts the observers last.
     */
    override fun initView() {
        HHit.appClick("", "")

        HHit.appPageView("")
        // 顶部安全区适配
        activity?.let {
            // Moves the scroll content down by the status bar height.
            val params = (binding.scrollView.layoutParams as? RelativeLayout.LayoutParams)
            params?.topMargin = AlienScreeUtils.getStatusBarHeight(it)
            binding.scrollView.layoutParams = params
        }

        // ---------------- 点击事件 ----------------
        binding.apply {
            today.setOnClickListener(this@FragmentWithdraw)
            back.setOnClickListener(this@FragmentWithdraw)
            backCenter.setOnClickListener(this@FragmentWithdraw)
            record.setOnClickListener(this@FragmentWithdraw)
            withdrawBtn.setOnClickListener(this@FragmentWithdraw)
            ivTitle.setOnClickListener(this@FragmentWithdraw)
            about.setOnClickListener(this@FragmentWithdraw)
        }

        // ---------------- 用户信息 ----------------
        binding.userName.text = GlobalInstance.instance.user?.nickName ?: ""

        SpanUtils
            .with(binding.tvWithdrawTip).apply {
                append("")
                append(getString(R.string.app_name))
                setFontSize(14, true)
                setForegroundColor(Color.RED)
            }.create()

        // ---------------- RecyclerView ----------------
        binding.withdrawList.setHasFixedSize(true)
        // Three tiers per row.
        layoutManager = GridLayoutManager(context, 3)
        binding.withdrawList.layoutManager = layoutManager
        binding.withdrawList.addItemDecoration(
            SpaceItemDecoration(3, 2)
        )

        // Full binds go to convertRed; partial binds that carry payloads go to onPayloadNotify.
        dataAdapter = BaseAdapter<WithdrawProduct>(R.layout.item_withdraw).apply {
            setData(products)
            setBindListener(this@FragmentWithdraw::convertRed)
            setPayloadListener(this@FragmentWithdraw::onPayloadNotify)
        }
        binding.withdrawList.adapter = dataAdapter

        // Must come after the adapter is assigned, because the productList observer calls
        // dataAdapter.notifyDataSetChanged on the lateinit adapter.
        initObserver()
    }

    /**
     * With no payload, falls back to a full bind; otherwise it only restyles the button for
     * "select" or "unselect", and any other payload string is ignored.
     */
    private fun onPayloadNotify(
        holder: BaseAdapter.BaseViewHolder<WithdrawProduct>,
        data: WithdrawProduct,
        payloads: List<Any>?
    ) {
        if (payloads.isNullOrEmpty()) {
            convertRed(holder, data)
        } else {
            payloads.forEach { payload ->
                val content = payload.toString()
                if (content == "select" || content == "unselect") {
                    // 更新按钮
                    val btn =
                        holder.findView<TextView>(R.id.withdraw_item_btn)
                    // Same state mapping as convertRed: -1 gets the disabled look, 0 the
                    // selectable look, and 1 (selected) the remaining one.
                    btn?.setBackgroundResource(
                        when (data.state) {
                            -1 -> R.drawable.bg_overlay_btn_item_disabled
                            0 -> R.drawable.bg_overlay_btn_item_on
                            else -> R.drawable.bg_overlay_btn_item
                        }
                    )
                    btn?.setTextColor(
                        when (data.state) {
                            -1 -> colorDisabled
                            0 -> colorOn
                            else -> colorNone
                        }
                    )
                    // Only the newly selected tier redraws the shared progress panel; the one
                    // losing the selection is just restyled.
                    if (payload.toString() == "select") {
                        showProgress(data)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the host activity is not a MainActivity.
     */
    private fun playSound(soundId: Int = -1, loop: Int = 0) {
        (activity as? MainActivity)?.playSound(soundId, loop)
    }

    /**
     * 选中第一个可用的档位并滚动到顶部，列表为空时记下初始位置
     */
    fun selectFirstAvailable() {
        // With tiers present, selects the first one that is not disabled, or none if all are
        // disabled, and scrolls to the top either way; with none present, it only sets
        // initialIndex so that the observer makes the choice when the list arrives.
        if (products.isNotEmpty()) {
            initialIndex = -1
            val i = products.indexOfFirst { item -> item.state != -1 }
            if (i in 0..products.size - 1) {
                selectItem(i)
            }
            binding.scrollView.fullScroll(View.FOCUS_UP)
            return
        }
        initialIndex = 0
    }

    /**
     * Full bind of one tier row: amount, button style, badge or countdown, discount, and the
     * position tag read by onViewClicked.
     */
    @SuppressLint("")
    private fun convertRed(
        holder: BaseAdapter.BaseViewHolder<WithdrawProduct>,
        item: WithdrawProduct
    ) {
        // A generated id stays on the row view across rebinds, so it can serve as the timers key
        // for whatever tier the row shows.
        if (holder.itemView.id == View.NO_ID) {
            holder.itemView.id = View.generateViewId()
        }
        val withdrawItemBtn =
            holder.findView<TextView>(R.id.withdraw_item_btn)
        val withdrawExtra = holder.findView<TextView>(R.id.withdraw_extra)
        val withdrawDiscount = holder.findView<TextView>(R.id.withdraw_discount)

        // The selected tier redraws the progress panel on every full bind, including the one after
        // notifyDataSetChanged when data loads.
        if (item.state == 1) {
            showProgress(item)
        }

        // showGuide reads this row's on-screen rectangle, so it is posted 300 ms later instead of
        // running during the bind.
        if (item.cash == guideCash && item.type == 0) {
            binding.withdrawList.postDelayed({
                showGuide(item, holder.itemView)
            }, 300)
        }

        // 普通
        withdrawItemBtn?.apply {
            SpanUtils
                .with(this)
                .apply {
                    // The amount depends on the tier type: type -1 divides by unitValue, type 1
                    // prints the raw number, and other types go through formatCashInt.
                    append(
                        when (item.type) {
                            -1 -> CashFormatter.formatCash(item.cash / unitValue)
                            1 -> item.cash.toString()
                            else -> CashFormatter.formatCashInt(item.cash)
                        }
                    )
                    append("")
                    setFontSize(16, true)
                }.create()
            setBackgroundResource(
                when (item.state) {
                    -1 -> R.drawable.bg_overlay_btn_item_disabled
                    0 -> R.drawable.bg_overlay_btn_item_on
                    else -> R.drawable.bg_overlay_btn_item
                }
            )
            setTextColor(
                when (item.state) {
                    -1 -> colorDisabled
                    0 -> colorOn
                    else -> colorNone
                }
            )
        }
        // Hidden first so a recycled row does not keep the previous tier's badge; only the
        // branches below make it visible again.
        withdrawExtra?.visibility = View.INVISIBLE
        // A countdown left from this holder's previous item stops whatever item it shows now.
        val id = holder.itemView.id
        val timer = timers[id]
        timer?.cancel()
        timers.remove(id)
        // Branch order matters: a disabled tier gets the disabled badge whatever its type, type 0
        // shows a badge only for the guide tier, types -1 and 1 run a countdown, and any other
        // type shows nothing.
        when {
            item.state == -1 -> {
                withdrawExtra?.setBackgroundResource(R.drawable.bg_overlay_btn_item_extra)
                withdrawExtra?.visibility = View.VISIBLE
            }
            item.type == 0 -> {
                if (item.cash == guideCash && item.type == 0) {
                    withdrawExtra?.setBackgroundResource(R.drawable.bg_enabled_btn_item_extra)
                    withdrawExtra?.visibility = View.VISIBLE
                }
            }

            item.type == -1 || item.type == 1 -> {
                withdrawExtra?.setBackgroundResource(R.drawable.bg_disabled_btn_item_extra)
                // Counts down item.countdown milliseconds with one tick per second. At about 90000
                // ms, the first tick passes minute 1 and second 29 or 30 to the format call.
                object : CountDownTimer((item.countdown).toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        val second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        withdrawExtra?.text = String.format("", minute, second)
                        // Writing the remaining time back into the tier means a later rebind
                        // resumes the countdown instead of restarting it.
                        item.countdown = millisUntilFinished.toInt()
                    }

                    // At expiry, removes the tier at the row's current layoutPosition, checked
                    // against the list size, so the entry removed is the one the row shows at that
                    // moment.
                    override fun onFinish() {
                        timers[id]?.cancel()
                        timers.remove(id)
                        val position = holder.layoutPosition
                        if (position in 0..products.size - 1) {
                            products.removeAt(position)
                            dataAdapter.notifyItemRemoved(position)
                            // The items after it move up: their tags and the selected index follow.
                            dataAdapter.notifyItemRangeChanged(position, products.size - position)
                            // Example: with tier 4 selected, removing 2 shifts the selection to 3,
                            // removing 4 clears it to -1, and removing 5 leaves it at 4.
                            if (position < selectedIndex) selectedIndex-- else if (position == selectedIndex) selectedIndex = -1
                        }
                    }
                }.start().also { newTimer ->
                    timers.put(id, newTimer)
                }
                withdrawExtra?.visibility = View.VISIBLE
            }
        }
        withdrawDiscount?.apply {
            visibility = View.GONE
            if (item.discount > 0) {
                // Ratio of discount to cash, scaled by ten: discount 900 on cash 3000 gives 3.0,
                // shown as "3".
                val discount = item.discount.toFloat() / item.cash * 10
                text = "${rateFormat.format(discount)}"
                visibility = View.VISIBLE
            }
        }
        // onViewClicked reads this tag as the position; after a removal, the range change rebinds
        // later rows so their tags match again.
        holder.itemView.tag = holder.layoutPosition
        holder.itemView.setOnClickListener(this@FragmentWithdraw)
    }

    /**
     * Rebuilds the progress panel for one tier: the balance is worth 80% of the bar and active
     * days and grade 10% each, with finish marks and a notice that follow the checks.
     */
    private fun showProgress(
        item: WithdrawProduct,
    ) {
        binding.progressLayout.visibility = View.VISIBLE

        binding.progressBar.visibility = View.INVISIBLE
        binding.tvProgress.visibility = View.INVISIBLE
        binding.ivFinish1.visibility = View.INVISIBLE
        binding.ivFinish2.visibility = View.INVISIBLE
        binding.ivFinish3.visibility = View.INVISIBLE

        // 余额占 80%，活跃天数与等级各占 10%
        var progress = 0f
        // Balance share example: 1500 of 3000 gives 1500 / 3000 * 0.8 = 0.4, and any balance at or
        // above 3000 is capped at 0.8.
        val (redCheckPass, redCheckPercent) = checkRedBag(item, 80f / 100f)
        progress += redCheckPercent
        // Each check passes only if the previous one did, because its pass flag goes in as
        // canWithdraw; the shares are computed whatever the earlier results.
        val (activeDayCheckPass, activeDayPercent) = checkActiveDays(item, 10f / 100f, redCheckPass)
        progress += activeDayPercent
        val (gradeLevelCheckPass, gradePercent) = checkGrade(item, 10f / 100, activeDayCheckPass)
        progress += gradePercent

        // The shares add up to at most 1, so this passes 0..100. For example 0.4 + 3/7 * 0.1 + 0 =
        // 0.44285 shows as "44.28%".
        updateProgress(100f, progress * 100)

        // Each mark sits at the running total of shares, so the second and third marks sit further
        // along the bar than the first.
        if (redCheckPass) {
            positionFinishIcon(binding.ivFinish1, redCheckPercent)
            binding.ivFinish1.visibility = View.VISIBLE
        }

        if (activeDayCheckPass) {
            positionFinishIcon(binding.ivFinish2, redCheckPercent + activeDayPercent)
            binding.ivFinish2.visibility = View.VISIBLE
        }

        if (gradeLevelCheckPass) {
            positionFinishIcon(binding.ivFinish3, redCheckPercent + activeDayPercent + gradePercent)
            binding.ivFinish3.visibility = View.VISIBLE
        }

        // Chooses which notice body to show: the grade notice (3) once active days pass, even when
        // grade also passes; the active-days notice (2) when only the balance passes; otherwise
        // the balance notice (1).
        if (gradeLevelCheckPass) {
            showWithdrawNotice(item, 3)
        } else if (activeDayCheckPass) {
            showWithdrawNotice(item, 3)
        } else if (redCheckPass) {
            showWithdrawNotice(item, 2)
        } else {
            showWithdrawNotice(item, 1)
        }
    }

    /**
     * Puts a finish mark at a fraction of a 236dp track, pulled back 8dp; a fraction of 0.8 gives
     * 188.8dp - 8dp, about 180.8dp.
     */
    private fun positionFinishIcon(icon: ImageView, progress: Float) {
        val params = icon.layoutParams as ConstraintLayout.LayoutParams
        // The cast expects the mark to sit in a ConstraintLayout; other parent params would throw
        // here.
        params.marginStart = (236.dpToPx().toInt() * progress - 8.dpToPx()).toInt()
        icon.layoutParams = params
    }

    /**
     * Runs the withdraw gates in order (balance, active days, grade, daily count) and acts on the
     * first that fails; passing all of them calls transfer.
     */
    @SuppressLint("")
    private fun onWithdrawClick() {
        val item = products[selectedIndex]
        // Dismissing the button guide here stores isWithdrawGuided, after which showGuide and
        // showGuideDelayed return early.
        if (item.cash == guideCash && binding.withdrawGuide.visibility == View.VISIBLE) {
            binding.withdrawGuide.cancelAnimation()
            binding.withdrawGuide.visibility = View.GONE
            CoreMMKV.mmkv.encode("isWithdrawGuided", true)
        }

        // A score of 0 means only the pass flag matters; with no entity yet, this fails and opens
        // the shortage screen.
        val redBagCheckPass = checkRedBag(item, 0f).result

        if (redBagCheckPass.not()) {
            // The difference uses the view model's current value: a 3000 tier against a balance of
            // 1200 sends 1800 through formatCashInt.
            navigateFragment(
                targetClass = WithdrawMoneyNotEnough::class.java.name,
                creator = { WithdrawMoneyNotEnough() },
                params = bundleOf(
                    "keyDiff" to CashFormatter.formatCashInt(
                        item.cash - (viewModel.entityLive.value?.redBag ?: 0)
                    )
                ))
        }
        // 活跃不够
        else if (checkActiveDays(item, 0f, true).result.not()) {
            // The balance has already passed in this branch, so canWithdraw is passed as true and
            // only the day count decides.
            tipView?.text = "登录天数不满足\n继续看剧！"
            Toast.showView(tipView!!)
            playSound(R.raw.error, 0)
        }
        // 等级不够
        else if (checkGrade(item, 0f, true).result.not()) {
            tipView?.text = "账号等级不满足\n继续看剧！"
            Toast.showView(tipView!!)
            playSound(R.raw.error, 0)
        }
        else {
            // With no entity, nothing happens. A positive bagDailyTimes calls transfer, whose
            // result arrives through the cash observer; otherwise the timer overlay opens.
            withdrawEntity?.let {
                if (it.bagDailyTimes > 0) {
                    viewModel.transfer(item.id)
                } else {
                    navigateFragment(
                        targetClass = OverlayWithdrawTimer::class.java.name,
                        creator = { OverlayWithdrawTimer() }
                    )
                }
            }
        }

    }

    /**
     * Sets the notice title to the tier amount, formatted by type as in convertRed, and builds the
     * body section that type picks: 1 for balance, 2 for active days, 3 for grade.
     */
    @SuppressLint("")
    private fun showWithdrawNotice(
        item: WithdrawProduct,
        type: Int,
        stages: IntArray? = null
    ) {
        binding.tvNoticeTitle.text =
            "${
                (when (item.type) {
                    -1 -> CashFormatter.formatCash(item.cash / unitValue)
                    1 -> item.cash
                    else -> CashFormatter.formatCashInt(item.cash)
                })
            }元提现说明："
        // The body is only built once withdrawEntity exists, so before that the title changes and
        // the previous body text stays.
        withdrawEntity?.let { entity ->
            val util = SpanUtils.with(binding.tvNotice)
            if (App.isReady() && stages != null && stages.isNotEmpty()) {

                stages.forEachIndexed { index, i ->
                    if (index != 0) {
                        util.append("\n")
                    }
                    when (i) {
                        1 -> {
                            if (item.type == 0 && item.cash == guideCash) {
                                util.append("【新手专享】：")
                            } else {
                                util.append("")
                            }
                            util.append("")
                            val currentCash = when (item.type) {
                                -1 -> CashFormatter.formatCash(item.cash / unitValue)
                                1 -> item.cash
                                else -> CashFormatter.formatCashInt(item.cash)
                            }
                            util.append("$currentCash")
                            util.setForegroundColor(colorText)
                            util.append("【当前余额】：")
                            util.setForegroundColor(colorAccent)
                            util.append("${CashFormatter.formatCashInt(entity.redBag)}")
                            util.setForegroundColor(colorText)
                            util.append("")
                            util.setForegroundColor(colorAccent)
                        }

                        2 -> {
                            util.append("")
                            util.append("")
                            util.append("${item.conditionArray[1]}")
                            util.setForegroundColor(colorText)
                            util.append("天，每天观看${entity.activeTarget}")
                            util.setForegroundColor(colorAccent)
                            util.append("【累计已登录天数】：")
                            util.append("${entity.activeDays}")
                            util.setForegroundColor(colorText)

                            util.append("")
                            util.setForegroundColor(colorAccent)
                            util.append("【今日看剧】：")
                            util.setForegroundColor(colorAccent)
                            util.append("${entity.todayCount}")
                            util.setForegroundColor(colorText)
                        }

                        3 -> {
                            util.append("")
                            util.append("账号等级达到")
                            util.append("${item.conditionArray[2]}")
                            util.setForegroundColor(colorText)

                            util.append("")
                            util.append("【当前等级】：")
                            util.setForegroundColor(colorAccent)
                            util.append("${entity.grade}")
                            util.setForegroundColor(colorText)
                            if (entity.nextTarget == -1) {
                                util.append("")
                            } else {
                                util.append("")
                                util.setForegroundColor(colorAccent)
                                util.append("${if (entity.nextTarget > 0) entity.nextTarget else 0}")
                                util.setForegroundColor(colorText)
                                util.append("")
                                util.setForegroundColor(colorAccent)
                            }
                        }
                    }
                }

                util.create()
            } else if (type == 3) {
                // Grade section: the target comes from conditionArray[2] and the user's current
                // grade follows it.
                util.append("")
                util.append("账号等级达到")
                util.append("${item.conditionArray[2]}")
                util.setForegroundColor(colorText)

                util.append("")
                util.append("【当前等级】：")
                util.setForegroundColor(colorAccent)
                util.append("${entity.grade}")
                util.setForegroundColor(colorText)
                // A nextTarget of -1 gets its own short text; any other value is shown, with
                // negatives clamped to 0.
                if (entity.nextTarget == -1) {
                    util.append("")
                } else {
                    util.append("")
                    util.setForegroundColor(colorAccent)
                    util.append("${if (entity.nextTarget > 0) entity.nextTarget else 0}")
                    util.setForegroundColor(colorText)
                    util.append("")
                    util.setForegroundColor(colorAccent)
                }
                util.create()
            } else if (type == 2) {
                // Active-days section: the day target comes from conditionArray[1], followed by
                // the target count, the days logged and today's count.
                util.append("")
                util.append("")
                util.append("${item.conditionArray[1]}")
                util.setForegroundColor(colorText)
                util.append("天，每天观看${entity.activeTarget}")
                util.setForegroundColor(colorAccent)
                util.append("【累计已登录天数】：")
                util.append("${entity.activeDays}")
                util.setForegroundColor(colorText)

                util.append("")
                util.setForegroundColor(colorAccent)
                util.append("【今日观看】：")
                util.setForegroundColor(colorAccent)
                util.append("${entity.todayCount}")
                util.setForegroundColor(colorText)
                util.create()
            } else if (type == 1) {
                // Balance section: the guide tier gets a prefixed label, then the tier amount and
                // the current balance formatted with formatCashInt.
                if (item.type == 0 && item.cash == guideCash) {
                    util.append("【新手专享】：")
                } else {
                    util.append("")
                }
                util.append("")
                val currentCash = when (item.type) {
                    -1 -> CashFormatter.formatCash(item.cash / unitValue)
                    1 -> item.cash
                    else -> CashFormatter.formatCashInt(item.cash)
                }
                util.append("$currentCash")
                util.setForegroundColor(colorText)
                util.append("【当前余额】：")
                util.setForegroundColor(colorAccent)
                util.append("${CashFormatter.formatCashInt(entity.redBag)}")
                util.setForegroundColor(colorText)
                util.append("")
                util.setForegroundColor(colorAccent)
                util.create()
            }
        }
    }

    /**
     * 活跃 大于等于 配置
     */
    private fun checkActiveDays(
        item: WithdrawProduct,
        score: Float = 0f,
        canWithdraw: Boolean = false
    ): Result {
        // Returns no pass and no share when there is no entity. The target defaults to 1 when
        // conditionArray[1] is null; 3 days of 7 with score 0.1 gives 0.0428, and 10 of 7 is
        // capped at 0.1.
        val current = withdrawEntity?.activeDays ?: return Result(false, 0f)
        val target = item.conditionArray[1] ?: 1
        val activeDayCondition = min(current.toFloat() / target * score, score)
        return Result(
            current >= target && canWithdraw,
            activeDayCondition,
        )
    }

    /**
     * 等级 大于等于 配置
     */
    private fun checkGrade(
        item: WithdrawProduct,
        score: Float = 0f,
        canWithdraw: Boolean = false
    ): Result {
        // Same shape as checkActiveDays, using conditionArray[2] and the grade: grade 2 of 4 with
        // score 0.1 gives 0.05.
        val current = withdrawEntity?.grade ?: return Result(false, 0f)
        val target = item.conditionArray[2] ?: 1
        val gradeCondition = min(score, current.toFloat() / target * score)
        return Result(
            current >= target && canWithdraw,
            gradeCondition,
        )
    }

    /**
     * 余额 大于等于 提现金额
     */
    private fun checkRedBag(
        item: WithdrawProduct,
        score: Float = 0f,
    ): Result {
        // Passes when the balance is at least the tier cash, whatever the score; the share grows
        // with the balance and stops at score.
        val current = withdrawEntity?.redBag ?: return Result(false, 0f)
        val redBagCondition = min(score, current.toFloat() / item.cash * score)
        return Result(
            current >= item.cash,
            redBagCondition
        )
    }

    /**
     * result is the pass flag used for gating; percent is the check's share of the progress bar.
     */
    data class Result(
        val result: Boolean,
        val percent: Float = 0f,
        val condition: Float? = -1f,
    )

    /**
     * Shows progress as a percentage of max.
     */
    private fun updateProgress(max: Float, progress: Float) {
        var m = max
        var p = progress
        /**
         * A non-positive max shows a full bar at 100% instead of dividing by it.
         */
        if (m <= 0f) {
            m = 100f
            p = 100f
        }
        val percentage = percentFormat.format(p / m * 100)
        binding.progressBar.let {
            it.max = m
            it.progress = p
            SpanUtils
                .with(binding.tvProgress).apply {
                    append("")
                    append("$percentage%")
                    setForegroundColor(colorText)
                }
                .create()
        }
        binding.progressBar.visibility = View.VISIBLE
        binding.tvProgress.visibility = View.VISIBLE
    }

    /**
     * 指定 展示 引导
     * 需可提现
     */
    private fun showGuide(
        item: WithdrawProduct,
        attachView: View
    ) {
        // Each early return stops the guide: no entity yet, the guide already dismissed, or the
        // stored isCanCash3000 flag not set.
        if (withdrawEntity == null) return
        if (CoreMMKV.mmkv.decodeBool("isWithdrawGuided", false)) return

        if (!CoreMMKV.mmkv.decodeBool("isCanCash3000", false)) return
        binding.withdrawGuide.cancelAnimation()
        binding.withdrawGuide.visibility = View.GONE
        // If the guide tier is selected, the button guide plays after a delay; otherwise the row
        // guide is placed 50dp right and 20dp down from the row's visible top-left and played.
        if (item.state == 1) {
            showGuideDelayed()
        } else {
            val rect = Rect()
            val rect2 = Rect()
            binding.withdrawList.getGlobalVisibleRect(rect2)
            attachView.getGlobalVisibleRect(rect)

            val left = rect.left + 50.dpToPx()
            val top = rect.top + 20.dpToPx()
            binding.itemGuide.visibility = View.VISIBLE
            binding.itemGuide.x = left
            binding.itemGuide.y = top
            binding.itemGuide.playAnimation()
        }
    }

    /**
     * 新手专享 引导
     * 需可提现
     */
    private fun showGuideDelayed() {
        // Checks the same two stored flags again because selectItem calls this directly, then
        // plays the button guide 300 ms later on the fragment's lifecycleScope.
        if (CoreMMKV.mmkv.decodeBool("isWithdrawGuided", false)) return
        if (!CoreMMKV.mmkv.decodeBool("isCanCash3000", false)) return
        // 延迟 300ms 展示
        CashFormatter.launchDelayed(lifecycleScope, 300L) {
            binding.withdrawGuide.visibility = View.VISIBLE
            binding.withdrawGuide.playAnimation()
        }
    }

    /**
     * Ignores positions out of range and a second tap on the current tier. A disabled tier only
     * shows a toast and changes no state; otherwise the old tier is unselected before the new one
     * is marked and recorded.
     */
    private fun selectItem(position: Int) {
        if (position in 0..products.size - 1 && selectedIndex != position) {
            // Choosing the guide tier while its row guide shows swaps that guide for the button
            // guide.
            if (products[position].cash == guideCash && binding.itemGuide.visibility == View.VISIBLE) {
                binding.itemGuide.visibility = View.INVISIBLE
                binding.itemGuide.cancelAnimation()
                showGuideDelayed()
            }
            if (products[position].state == -1) {
                Toast.show("")
                return
            }
            // 老的取消
            if (selectedIndex in 0..products.size - 1) {
                // Putting the old tier back to 0 with the "unselect" payload makes onPayloadNotify
                // restyle only its button.
                products[selectedIndex].state = 0
                dataAdapter.notifyItemChanged(selectedIndex, "unselect")
            }
            // 新的选中
            products[position].state = 1
            dataAdapter.notifyItemChanged(position, "select")
            selectedIndex = position
        }
    }

    /**
     * Every countdown is cancelled before the view goes, so no later onTick or onFinish touches a
     * binding or products that belong to a destroyed view.
     */
    override fun onDestroyView() {
        val size = timers.size()
        if (size > 0) {
            for (i in 0 until size) {
                timers.valueAt(i).cancel()
            }
        }
        timers.clear()
        super.onDestroyView()
    }

    /**
     * The balance is reloaded on every resume, so returning from another screen shows fresh
     * figures.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideBoxEntry()
        viewModel.loadBalance()
    }

    /**
     * Sets up three observers: entity updates, tier list loads and completed transfers.
     */
    private fun initObserver() {
        viewModel.apply {
            entityLive.observe(this@FragmentWithdraw) {
                // Only the header is redrawn here; the progress panel and notice use the new
                // entity on the next full bind or selection.
                withdrawEntity = it
                val str = CashFormatter.formatCashInt(it.redBag)
                SpanUtils
                    .with(binding.tvBalance)
                    .apply {
                        appendImage(R.drawable.ic_withdraw_balance, ImageSpan.ALIGN_CENTER)
                        append("")
                        append("$str")
                        setFontSize(50, true)
                        append("")
                        setFontSize(30, true)
                    }.create()
            }
            productList.observe(this@FragmentWithdraw) {
                products.clear()
                // Deferred-first-selection path: any tier at state 1 in the new list is cleared,
                // then the first enabled tier is selected if the list is not empty.
                if (initialIndex != -1) {
                    it.find { item -> item.state == 1 }?.state = 0
                    if (initialIndex in 0..it.size - 1) {
                        val i = it.indexOfFirst { item -> item.state != -1 }
                        if (i in 0..it.size - 1) {
                            it[i].state = 1
                            selectedIndex = i
                        }
                    }
                } else {
                    // Keeps the previous selection while it is still enabled. If tier 2 was
                    // selected and is now disabled while tier 0 is enabled, the selection moves to
                    // 0.
                    if (selectedIndex in 0..it.size - 1) {
                        if (it[selectedIndex].state == -1) {
                            val i = it.indexOfFirst { item -> item.state != -1 }
                            if (i in 0..it.size - 1) {
                                it[i].state = 1
                                selectedIndex = i
                            }
                        } else {
                            it[selectedIndex].state = 1
                        }
                    } else {
                        // No valid earlier selection: takes tier 0, or the first enabled tier if
                        // tier 0 is disabled.
                        if (it.isNotEmpty()) {
                            if (it[0].state == -1) {
                                val i = it.indexOfFirst { item -> item.state != -1 }
                                if (i in 0..it.size - 1) {
                                    it[i].state = 1
                                    selectedIndex = i
                                }
                            } else {
                                it[0].state = 1
                                selectedIndex = 0
                            }
                        }
                    }
                }
                // The incoming items, with the states changed above, become the contents of
                // products, and the whole grid rebinds.
                products.addAll(it)
                dataAdapter.notifyDataSetChanged()
            }
            // Fires after a transfer: reloads the balance, passes a message to MainActivity and
            // opens the notice popup.
            cash.observe(this@FragmentWithdraw) {
                // 更新余额
                viewModel.loadBalance()
                val keyCash = it
                val message =
                    "${GlobalInstance.instance.user?.nickName}${CashFormatter.formatCashInt(keyCash)}元"
                val barrage = BarrageEntity(
                    message,
                    GlobalInstance.instance.user?.photoUrl ?: ""
                )

                (activity as? MainActivity)?.apply {
                    refreshHomeFilm()
                    onBarrageReceived(barrage)
                }

                // The popup only opens when an entity has loaded; either way pendingCash is set to
                // -1 after.
                withdrawEntity?.let {
                    navigateFragment(
                        targetClass = PopupWithdrawNotice::class.java.name,
                        creator = { PopupWithdrawNotice() },
                        params = bundleOf("keyCash" to keyCash))
                }
                pendingCash = -1
            }
        }
    }

    /**
     * Runs the base handling first; a ServerException with code 1402 then opens the login overlay.
     */
    override fun handleException(e: Exception?) {
        super.handleException(e)
        if (e is ServerException && e.code == 1402) {
            navigateFragment(
                targetClass = OverlayLogin::class.java.name,
                creator = { OverlayLogin() },
                params = null
            )
        }
    }
}
