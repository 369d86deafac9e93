/*
 * Shows a list of withdrawal records in a fragment. initView sets up the toolbar and a
 * RecyclerView adapter backed by the records list, then subscribes to the view model's records.
 * Each onResume asks the view model to load records for the "from" argument. Each emission
 * replaces the list contents and refreshes the adapter. convert fills one row, picking the image
 * and status visibility from the status code and formatting the amount.
 */
package com.priroren.kxssp.business.withdraw

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.common.AlienScreeUtils
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.FragmentWithdrawRecordBinding
import com.priroren.kxssp.entity.WithdrawRecord
import java.math.RoundingMode
import java.text.DecimalFormat

class FragmentWithdrawRecord : VMFragment<FragmentWithdrawRecordBinding, WithdrawRecordViewModel>() {
    private lateinit var adapter: BaseAdapter<WithdrawRecord>
    private val records = mutableListOf<WithdrawRecord>()
    private var fromSource: Int = 0
    /**
     * Keeps at most two decimals, truncating instead of rounding up, and drops trailing zeros.
     */
    private val amountFormat = DecimalFormat("#.##").apply {
        roundingMode = RoundingMode.DOWN
    }

    override fun initView() {
        activity?.let {
            val params =
                (binding.toolbar.back.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // Moves the back button down by the status bar height.
                    topMargin = AlienScreeUtils.getStatusBarHeight(it)
                }
            binding.toolbar.back.layoutParams = params
        }
        // A missing bundle or key falls back to 0, and that value is passed to every load.
        fromSource = arguments?.getInt("from") ?: 0
        binding.toolbar.back.setOnClickListener(this)
        binding.toolbar.title.setText(R.string.withdraw_record_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = BaseAdapter<WithdrawRecord>(R.layout.cell_withdraw_record).apply {
            setData(records)
            setBindListener(this@FragmentWithdrawRecord::convert)
        }
        binding.recyclerView.adapter = adapter
        observeRecords()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen fetches the records again.
        viewModel.loadRecords(fromSource)
    }

    private fun convert(vh: BaseAdapter.BaseViewHolder<WithdrawRecord>, item: WithdrawRecord) {
        val titleTv = vh.findView<TextView>(R.id.title)
        val timeTv = vh.findView<TextView>(R.id.time)
        val amountTv = vh.findView<TextView>(R.id.amount)
        val statusTv = vh.findView<TextView>(R.id.status)
        val previewImage = vh.findView<ImageView>(R.id.preview_image)

        titleTv?.text = item.title
        // Status 5 shows the success image and hides the status label. Any other value shows the
        // failed image and the label.
        when(item.status) {
            5 -> {
                previewImage?.setImageResource(R.mipmap.img_withdraw_record_success)
                statusTv?.visibility = View.GONE
            }
            else -> {
                previewImage?.setImageResource(R.mipmap.img_withdraw_record_failed)
                statusTv?.visibility = View.VISIBLE
            }
        }
        item.createTime?.let {
            timeTv?.text = it
        }
        // The amount is taken as a whole number of hundredths, so 12345 shows as 123.45元 and 100
        // shows as 1元.
        item.amount?.toInt()?.let {
            amountTv?.text = "${amountFormat.format(it.toBigDecimal().movePointLeft(2))}元"
        }
    }

    private fun observeRecords() {
        viewModel.recordsView.observe(this) {
            if (it.isEmpty()){
                binding.emptyText.visibility = View.VISIBLE
            }else{
                binding.emptyText.visibility = View.INVISIBLE
            }
            // Refills the list that was handed to the adapter through setData before notifying it.
            records.clear()
            records.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId() = R.layout.fragment_withdraw_record

    override fun initViews() {}

    override fun getViewModelClass() = WithdrawRecordViewModel::class.java

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        // Only a click on a view whose id is imvBack navigates back.
        if (v.id == R.id.imvBack) {
            onBackPressed2()
        }
    }
}
