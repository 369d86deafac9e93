package com.priroren.kxssp.business.videogroup

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.BaseFragment
import com.mivono.utils.SpanUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.FragmentFakeWithdrawBinding
import com.priroren.kxssp.helper.hit.HHit
import app.format.CashFormatter

class FakeWithdrawFragment : BaseFragment<FragmentFakeWithdrawBinding>() {

    lateinit var adapter: BaseAdapter<Int>
    private val amounts = mutableListOf<Int>()
    private val progressColor = Color.parseColor("#FF9B9B9B")

    override fun getLayoutId(): Int = R.layout.fragment_fake_withdraw

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.close_text, R.id.close_image -> removeFragment()
        }
    }

    override fun initView() {
        HHit.appPageView("提现")
        // Comma-separated amounts; entries that are not numbers count as 0
        arguments?.getString("keyAmount", "")?.apply {
            // For example, "5,x,10" gives [5, 0, 10]. A missing key gives "", which yields a
            // single 0. Null arguments leave the list empty.
            split(",").forEach {
                amounts.add(it.toIntOrNull() ?: 0)
            }
        }
        binding.closeImage.setOnClickListener(this)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@FakeWithdrawFragment.context)
            adapter = BaseAdapter<Int>(R.layout.item_withdraw_detail).apply {
                setData(amounts)
                setBindListener(::convert)
            }.also {
                // Inside apply, `adapter` means the RecyclerView's property, so the fragment's
                // field has to be set through the qualified reference.
                this@FakeWithdrawFragment.adapter = it
            }
        }
        // Scrolls to the last amount in the list, so the newest entry is the one shown.
        binding.recyclerView.scrollToPosition(amounts.size - 1)

        initExtras()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun convert(baseViewHolder: BaseAdapter.BaseViewHolder<Int>, amount: Int) {
        val root = baseViewHolder.itemView as? RelativeLayout

        val moneyText = baseViewHolder.findView<TextView>(R.id.money_text)
        val descText = baseViewHolder.findView<TextView>(R.id.desc_text)
        val remarkText = baseViewHolder.findView<TextView>(R.id.remark_text)

        // Each size setter styles the text appended just before it: "￥" at 26 and the amount at
        // 40.
        SpanUtils.with(moneyText).apply {
            append("￥")
            setFontSize(26, true)
            append(CashFormatter.formatCash(amount))
            setFontSize(40, true)
            create()
        }

        SpanUtils.with(descText).apply {
            append("收款账户   ")
            append("零钱")
            setForegroundColor(Color.BLACK)
            create()
        }

        SpanUtils.with(remarkText).apply {
            append("转账备注   ")
            append("感谢对示例应用的支持")
            setForegroundColor(Color.BLACK)
            create()
        }
    }

    fun initExtras(){

    }
}
