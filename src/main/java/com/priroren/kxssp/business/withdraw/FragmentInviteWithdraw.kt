/*
 * Shows the user's balance and a three-column grid of withdrawal products, keeps one product
 * selected, and requests a withdrawal for it. Each resume asks the view model to reload;
 * observeData copies the item list into the products list the adapter reads, stores the balance
 * and takes the index of the first item flagged selected. Item taps go through selectItem, which
 * moves the selected flag and refreshes only the two affected rows, and bindItem then styles each
 * row from that flag. The button checks selectedIndex, and exchange compares the product's gold
 * with the balance before calling withdraw.
 */
package com.priroren.kxssp.business.withdraw

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.mivono.base.adapter.BaseAdapter
import com.mivono.base.ui.VMFragment
import com.mivono.common.ClickUtils
import com.mivono.extension.view.dpToPxInt
import com.mivono.utils.SpanUtils
import com.mivono.utils.Toast
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.FragmentInviteWithdrawBinding
import com.priroren.kxssp.entity.Product
import com.priroren.kxssp.helper.hit.HHit
import app.format.CashFormatter

class FragmentInviteWithdraw : VMFragment<FragmentInviteWithdrawBinding, WithdrawViewModel>() {
    /**
     * Created in initView before observeData registers its observer, so the observer can always
     * reach it.
     */
    private lateinit var adapter: BaseAdapter<Product>
    /**
     * The adapter is handed this same list instance, so it is changed in place and never
     * reassigned.
     */
    private val products = mutableListOf<Product>()

    private val selectedColor = Color.RED
    private val unselectedColor = Color.DKGRAY

    /**
     * Whole-number balance taken from the loaded amount and compared with a product's gold in
     * exchange.
     */
    private var balance = 0
    /**
     * -1 means nothing is selected, which is also what indexOfFirst returns when no item is
     * flagged.
     */
    private var selectedIndex = -1

    @SuppressLint("SetTextI18n")
    private fun bindItem(holder: BaseAdapter.BaseViewHolder<Product>, bean: Product) {
        // If the row root is not a RelativeLayout this is null, so the background is left alone
        // while the text colour still changes.
        val root = holder.itemView as? RelativeLayout
        val cashText = holder.findView<TextView>(R.id.cash_text)
        // A null gold leaves whatever text the recycled row last showed.
        bean.gold?.toInt()?.let {
            cashText?.text = "${CashFormatter.formatCashInt(it)}"
        }
        if (bean.selected) {
            root?.setBackgroundResource(R.drawable.bg_me_withdraw_item_selected)
            cashText?.setTextColor(selectedColor)
        } else {
            root?.setBackgroundResource(R.drawable.bg_me_withdraw_item)
            cashText?.setTextColor(unselectedColor)
        }
    }

    private fun observeData() {
        viewModel.withdrawDataLive.observe(this) { data ->
            data.amount?.let {
                // toInt drops any fractional part of the amount.
                balance = it.toInt()
                SpanUtils.with(binding.amountText).apply {
                    append("${CashFormatter.formatCashInt(balance)}")
                    append("")
                    setFontSize(14, true)
                    create()
                }
            }
            products.clear()
            products.addAll(data.itemList)
            // If several items arrive flagged, only the first becomes selectedIndex, while the
            // others keep their flag and are still drawn as selected.
            data.itemList.indexOfFirst { it.selected }.let {
                selectedIndex = it
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun selectItem(p: Int, itemView: View, item: Product) {
        if (ClickUtils.isFastClick()) return
        // Rejects positions outside the list, for example a click delivered just after the list
        // shrank.
        if (p < 0 || p > products.size - 1) return
        // Tapping the selected item again does nothing, so a selection cannot be cleared by
        // tapping.
        if (p == selectedIndex) return

        val maxIndex = products.size - 1
        // The old selection is cleared only when it points inside the list, which skips the -1
        // "none" case.
        if (selectedIndex in 0..maxIndex) {
            products[selectedIndex].selected = false
            adapter.notifyItemChanged(selectedIndex)
        }
        products[p].selected = true
        adapter.notifyItemChanged(p)
        selectedIndex = p
    }

    private fun exchange(index: Int) {
        // When gold is null the balance check is skipped and the withdrawal is still requested.
        products[index].gold?.toInt()?.let {
            // For example, a balance of 50 against gold of 100 shows a toast and never calls
            // withdraw.
            if (balance < it) {
                Toast.show("")
                return
            }
        }
        viewModel.withdraw(products[index].id)
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.back_btn -> onBackPressed2()
            R.id.withdraw_text -> {
                navigateFragment(
                    FragmentInviteWithdrawRecord::class.java.name,
                    { FragmentInviteWithdrawRecord() }
                )
            }
            R.id.button -> {
                if (selectedIndex in 0..products.size - 1) {
                    exchange(selectedIndex)
                } else {
                    Toast.show("")
                }
            }
        }
    }

    override fun initView() {
        HHit.appPageView("")

        // OR adds the underline while keeping the flags the paint already had.
        binding.withdrawText.paint.flags = binding.withdrawText.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        binding.back.setOnClickListener(this)
        binding.balanceText.setOnClickListener(this)
        binding.withdrawText.setOnClickListener(this)
        binding.button.setOnClickListener(this)

        binding.recyclerView.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(context, 3) // 列数为3
        binding.recyclerView.layoutManager = layoutManager

        val itemWidth = 104.dpToPxInt().toInt()
        val recyclerviewWidth = 360.dpToPxInt().toInt()
        // With 104dp cells and a 360dp-wide list, 360 - 3 × 104 = 48dp is left over, so
        // spaceBetween is about 16dp of extra space per cell.
        val overflowWidth = recyclerviewWidth - itemWidth * 3
        val spaceBetween = overflowWidth / 3
        binding.recyclerView.addItemDecoration(object :
            androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: androidx.recyclerview.widget.RecyclerView,
                state: androidx.recyclerview.widget.RecyclerView.State
            ) {
                val pos = parent.getChildLayoutPosition(view)
                // The column comes from the layout position, so position 4 falls in the middle
                // column.
                val column = pos % 3
                outRect.top = 0
                outRect.bottom = 10.dpToPxInt().toInt()

                // Each column's left and right insets add up to spaceBetween, so all cells get the
                // same width: column 0 gets 14dp left and about 2dp right, column 2 mirrors that,
                // and the middle column gets about 8dp on each side.
                when (column) {
                    0 -> {
                        outRect.left = 14.dpToPxInt().toInt()
                        outRect.right = spaceBetween - outRect.left
                    }
                    2 -> {
                        outRect.right = 14.dpToPxInt().toInt()
                        outRect.left = spaceBetween - outRect.right
                    }
                    else -> {
                        outRect.left = spaceBetween / 2
                        outRect.right = outRect.left
                    }
                }
            }
        })

        adapter = BaseAdapter(R.layout.item_fragment_invite_withdraw)
        adapter.setData(products)
        adapter.setBindListener { holder, item -> bindItem(holder, item) }
        adapter.setItemClickListener { position, itemView, item ->
            selectItem(position, itemView, item)
        }
        binding.recyclerView.adapter = adapter

        observeData()
    }

    /**
     * Reloading on every resume refreshes the balance and items after returning from the record
     * screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadWithdrawData()
    }

    override fun getViewModelClass() = WithdrawViewModel::class.java

    override fun getLayoutId() = R.layout.fragment_invite_withdraw

    override fun initViews() {
        binding.viewModel = viewModel
    }
}
