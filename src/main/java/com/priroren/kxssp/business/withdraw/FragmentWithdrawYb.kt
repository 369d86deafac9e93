/*
 * Shows the user's gold balance, its cash value at the rate tier reached by the number of episodes
 * watched, and a table of all tiers, and starts a withdrawal. Each onResume and each finished
 * withdrawal calls loadYbEntity. The ybEntityLive observer then recomputes gold, tier rate and
 * money, and refills the rates list that the RecyclerView renders through bindItem. A tap on the
 * withdraw text checks the 0.3 minimum, an optional growth-tips overlay and the daily withdrawal
 * count before calling fetchCash. The result of fetchCash arrives on the cash LiveData and opens
 * the result overlay.
 */
package com.priroren.kxssp.business.withdraw

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.extension.toastActivityRes
import com.mivono.extension.toastFragmentText
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.FragmentWithdrawYbBinding
import com.priroren.kxssp.entity.Rate
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * The fragment is itself the adapter's bind callback: it is passed to setBindListener, and invoke
 * forwards each row to bindItem.
 */
class FragmentWithdrawYb : VMFragment<FragmentWithdrawYbBinding, WithdrawViewModel>(),
    (BaseAdapter.BaseViewHolder<Rate>, Rate) -> Unit {

    /**
     * Episodes watched, copied from the entity; it decides which rate tier applies.
     */
    private var watchedCount = 0

    private var gold = 0

    /**
     * Cash value of gold at the chosen tier rate; only the entity observer sets it, and the 0.3
     * minimum check reads it.
     */
    private var money = 0.0
    /**
     * Base rate from the entity, used when no tier is reached and passed to the tips overlay.
     */
    private var cashRate = 0.0

    // 金额的格式化器，最多保留3位小数，向下舍入
    private val moneyFormat = DecimalFormat("#.###").apply {
        roundingMode = RoundingMode.DOWN
    }
    /**
     * Formats table rates below one yuan to one decimal, cut down, so 0.57 shows as 0.5.
     */
    private val rateFormat = DecimalFormat("#.#").apply {
        roundingMode = RoundingMode.DOWN
    }

    /**
     * Rows for the rate table; index 0 holds a placeholder that bindItem renders as the header.
     */
    private val rates = mutableListOf<Rate>()
    private lateinit var adapter: BaseAdapter<Rate>

    /**
     * Gray is used for the header row's rate text and red for data rows.
     */
    private val grayColor = Color.parseColor("#FF3F3F3F")

    private val redColor = Color.parseColor("#FFFE2B40")

    override fun invoke(holder: BaseAdapter.BaseViewHolder<Rate>, item: Rate) {
        bindItem(holder, item)
    }

    /**
     * Position 0 is the Rate(0, .0) placeholder inserted by the observer, so its values are
     * ignored and the header labels are shown instead; this also keeps its zero rate out of the
     * division below.
     */
    fun bindItem(holder: BaseAdapter.BaseViewHolder<Rate>, item: Rate) {
        val countText = holder.findView<TextView>(R.id.countView)
        val rateText = holder.findView<TextView>(R.id.rateView)
        // 第一行，表头
        if (holder.layoutPosition == 0) {
            countText?.text = "观看短剧集数"
            rateText?.text = "汇率"
            rateText?.setTextColor(grayColor)
        } else {
            // Both branches set the color, so a recycled view never keeps the other branch's
            // color.
            rateText?.setTextColor(redColor)
            countText?.text = "已观看" + item.count + "集"
            // Equals 100000 * rate, e.g. rate 0.0001 gives 100000 / 10000 = 10, shown as
            // "100000:10元". A rate of 0 gives 1/0 = Infinity and 0.0 yuan, with no exception.
            val yuan = 100000 / (1 / item.rate)
            // At one yuan or more the value is rounded to a whole number (2.6 gives 3); below that
            // it is cut to one decimal.
            if (yuan >= 1) {
                rateText?.text = "100000" + ":" + yuan.roundToInt() + "元"
            } else {
                rateText?.text = "100000" + ":" + rateFormat.format(yuan) + "元"
            }
        }
    }

    fun initObservers() {
        // 元宝信息
        viewModel.ybEntityLive.observe(this) { entity ->
            gold = entity.gold
            watchedCount = entity.curCount
            cashRate = entity.cashRate
            // Tiers are sorted by count, highest first, and the first tier whose count is at or
            // below watchedCount wins: counts 10, 30 and 50 with 35 watched give the 30 tier. If
            // no tier qualifies, including an empty list, first throws and the base cashRate is
            // used.
            val remainRate = try {
                entity.rateList.sortedByDescending {
                    it.count
                }.first { watchedCount >= it.count }.rate
            } catch (e: NoSuchElementException) {
                // The chosen rate multiplies gold: 50000 gold at 0.00001 gives 0.5, shown as 0.5元,
                // and the tip shows 100000=1元.
                entity.cashRate
            }
            // 金币
            binding.goldText.text = gold.toString()
            // 计算提现金额
            money = gold * remainRate
            // 提现金额
            binding.moneyText.text = moneyFormat.format(money) + "元"
            // 已观看集数，汇率
            binding.tipText.text = "已观看" + watchedCount + "集短剧，元宝汇率：100000=" + (remainRate * 100000).roundToInt() + "元"
            // 刷新汇率
            rates.clear()
            rates.addAll(entity.rateList)
            // With the placeholder at index 0, the table shows rateList.size + 1 rows.
            rates.add(0, Rate(0, .0))
            // A full refresh is used because both the contents and the size of the list may
            // change.
            adapter.notifyDataSetChanged()
        }

        // 兑换完成
        viewModel.cash.observe(this) { total ->
            // 刷新元宝信息
            viewModel.loadYbEntity()

            // 刷新首页剧集列表
            (activity as? MainActivity)?.refreshHomeFilm()

            // The total from fetchCash reaches the result overlay as the "cash" Int argument,
            // while the reload above refreshes gold and the table.
            this.navigateFragment(OverlayWithdrawYbResult::class.java.name, {
                OverlayWithdrawYbResult().apply {
                    val bundle = Bundle()
                    bundle.putInt("cash", total)
                    arguments = bundle
                }
            })
        }
    }

    override fun initView() {
        // 设置下划线
        binding.withdrawText.paint.flags = binding.withdrawText.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        // 设置点击监听
        binding.withdrawText.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.ratesView.layoutManager = LinearLayoutManager(context)
        adapter = BaseAdapter<Rate>(R.layout.list_item_rate)
        // The list stays empty until the first entity arrives.
        adapter.setData(rates)
        adapter.setBindListener(this)
        binding.ratesView.adapter = adapter

        // Called last, after the adapter exists, because the entity observer calls
        // notifyDataSetChanged on the lateinit adapter.
        initObservers()
    }

    /**
     * The balance is fetched again every time this screen resumes.
     */
    override fun onResume() {
        super.onResume()

        // 刷新元宝信息
        viewModel.loadYbEntity()
    }


    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
            when (v.id) {
                // 提现
                R.id.withdrawText -> {
                    (activity as? MainActivity)?.run {
                        toastActivityRes(R.string.tip_half)
                    }
                    // Apart from the toast, nothing happens until an entity has loaded; inside
                    // run, this refers to the entity.
                    viewModel.ybEntityLive.value?.run {

                        // 提现不能小于0.3元
                        if (money < 0.3) {
                            val bundle = Bundle()
                            // Passes the shortfall below 0.3, cut down to three decimals, to the
                            // not-enough screen.
                            bundle.putString("keyDiff", moneyFormat.format(0.3 - money))
                            this@FragmentWithdrawYb.navigateFragment(WithdrawMoneyNotEnough::class.java.name, {
                                WithdrawMoneyNotEnough {
                                    if (it) {
                                        // A true result from that screen also closes this one.
                                        onBackPressed2()
                                    }
                                }
                            }, bundle)

                            // Leaves onViewClicked entirely, skipping the tips and count checks.
                            return
                        }
                        // A nonzero upRate sends the withdrawal through the tips overlay. The
                        // overlay gets cashRate × gold, the base rate rather than the tier rate
                        // used for money, and runs the count check itself when confirmed.
                        if (this.upRate != 0f) {
                            // 弹出成长线引导
                            this@FragmentWithdrawYb.navigateFragment(OverlayWithdrawYbTips::class.java.name, {
                                OverlayWithdrawYbTips(this@run.cashRate * this@run.gold, this@run.upRate) {
                                    // 判断提现次数
                                    if (this@run.bagDailyTimes <= 0) {
                                        this@FragmentWithdrawYb.toastFragmentText("今日提现次数不足，请明日再来！")
                                        // Returns only from the overlay lambda, so fetchCash is
                                        // not called.
                                        return@OverlayWithdrawYbTips
                                    }
                                    // 开始提现
                                    viewModel.fetchCash()
                                }
                            })
                        }
                        // 判断提现次数
                        else if ((viewModel.ybEntityLive.value?.bagDailyTimes)
                                ?: 0
                            > 0
                        ) {
                            // 开始提现
                            viewModel.fetchCash()
                        } else {
                            // Reached when bagDailyTimes is 0 or less, or when the entity is gone,
                            // since a missing value counts as 0.
                            this@FragmentWithdrawYb.toastFragmentText("今日提现次数不足，请明日再来！")
                        }
                    }
                }
                R.id.closeButton -> {
                    (activity as? MainActivity)?.run {
                        toastActivityRes(R.string.tip_half)
                    }
                    (activity as? MainActivity)?.setMusicEnabled()
                    // Closing re-enables the activity's music, then pops this screen.
                    onBackPressed2()

                }
                R.id.backButton -> {
                    (activity as? MainActivity)?.run {
                        toastActivityRes(R.string.tip_half)
                    }
                    val bundle = Bundle()
                    bundle.putInt("from", 1)
                    this.navigateFragment(FragmentWithdrawRecord::class.java.name, {
                        FragmentWithdrawRecord()
                    }, bundle)
                }
            }
    }

    override fun getLayoutId() = R.layout.fragment_withdraw_yb

    override fun getViewModelClass() = WithdrawViewModel::class.java

    override fun initViews() {
        binding.viewModel = viewModel
    }
}
