/*
 * Lists invite withdrawal records in a vertical list with dashed dividers and pull-to-refresh.
 * initView binds an adapter to the records list, registers the observer and then requests the
 * first load, and pulling to refresh repeats the same request. observeRecords uses the refresh
 * layout's current state to decide whether new data is appended or replaces the list, then ends
 * the matching animation. bindRecord shows each record's amount as hundredths with a plus sign and
 * the first part of its creation time.
 */
package com.priroren.kxssp.business.withdraw

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.widget.ItemDecoration
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.FragmentInviteWithdrawRecordBinding
import com.priroren.kxssp.entity.InviteWithdrawRecord
import app.format.CashFormatter
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.math.RoundingMode
import java.text.DecimalFormat

class FragmentInviteWithdrawRecord : VMFragment<FragmentInviteWithdrawRecordBinding, WithdrawViewModel>() {
    private lateinit var adapter: BaseAdapter<InviteWithdrawRecord>

    private val decimalFormat = DecimalFormat("#.##").apply {
        roundingMode = RoundingMode.HALF_DOWN
    }
    /**
     * Passed to the adapter as its data, so updates change this list in place.
     */
    private val records = mutableListOf<InviteWithdrawRecord>()

    private fun bindRecord(holder: BaseAdapter.BaseViewHolder<InviteWithdrawRecord>, bean: InviteWithdrawRecord) {
        val titleText = holder.findView<TextView>(R.id.title_text)
        val dateText = holder.findView<TextView>(R.id.date_text)
        val cashText = holder.findView<TextView>(R.id.cash_text)
        bean.amount?.toInt()?.let {
            // The amount is treated as hundredths, so 1234 is formatted from 12.34 and shown with
            // a leading "+".
            cashText?.text = "+${CashFormatter.formatCash(it / 100f)}"
        }
        bean.createTime?.let {
            // If splitting fails, the stack trace is printed and the date text stays as it was.
            try {
                dateText?.text = it.split(*charArrayOf())[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun observeRecords() {
        viewModel.inviteRecords.observe(this) { records ->
            when (binding.refreshLayout.state) {
                RefreshState.Loading -> {
                    if (records.isNotEmpty()) {
                        // Inserted rows start at the old size, so with 20 records and 10 new ones,
                        // positions 20 to 29 are announced.
                        val start = this.records.size
                        this.records.addAll(records)
                        adapter.notifyItemRangeInserted(start, records.size)
                    }
                    // Called even when nothing new arrived, so the loading footer always closes.
                    binding.refreshLayout.finishLoadMore(100)
                }
                else -> {
                    // An empty result keeps the records already shown rather than clearing them.
                    if (records.isNotEmpty()) {
                        this.records.clear()
                        this.records.addAll(records)
                        adapter.notifyDataSetChanged()
                    }
                    // Only a pull-to-refresh has a refresh animation to finish; the first load
                    // from initView does not.
                    if (binding.refreshLayout.state == RefreshState.Refreshing) {
                        binding.refreshLayout.finishRefresh(100)
                    }
                }
            }
        }
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.iv_back -> onBackPressed2()
        }
    }

    override fun initView() {
        binding.imageView.setOnClickListener(this)

        val decoration = ItemDecoration().apply {
            setColor(Color.parseColor("#FFEEEEEE"))
            startOffset = 0F
            endOffset = 0F
            setDashed(true)
        }
        binding.recyclerView.apply {
            addItemDecoration(decoration)

            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@FragmentInviteWithdrawRecord.context)
        }
        adapter = BaseAdapter<InviteWithdrawRecord>(R.layout.item_fragment_invite_withdraw_record).apply {
            setData(records)
            setBindListener { holder, item -> bindRecord(holder, item) }
        }
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadInviteRecords()
        }
        // With load-more off, pull-to-refresh is the only gesture that reloads the list.
        binding.refreshLayout.setEnableLoadMore(false)

        // The observer is registered before the first load request, so the first result is handled
        // by observeRecords.
        observeRecords()

        viewModel.loadInviteRecords()
    }

    override fun getViewModelClass() = WithdrawViewModel::class.java

    override fun getLayoutId() = R.layout.fragment_invite_withdraw_record

    override fun initViews() {
        binding.viewModel = viewModel
    }
}
