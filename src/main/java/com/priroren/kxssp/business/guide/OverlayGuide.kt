/*
 * Shows a reward overlay. initView plays a sound, formats the red value and shows yb unchanged,
 * and hides either text when its value is null or not positive. Tapping iconImage plays a click,
 * runs the optional Call and then pops the fragment, so the callback fires before the overlay is
 * removed.
 */
package com.priroren.kxssp.business.guide

import android.view.View
import android.widget.TextView
import com.mivono.base.call.Call
import com.mivono.base.ui.BaseFragment
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.OverlayGuideBinding
import java.math.RoundingMode
import java.text.DecimalFormat

class OverlayGuide @JvmOverloads constructor(
    private var red: Int? = 0,
    private var yb: Int? = 0,
    private var call: Call? = null
) : BaseFragment<OverlayGuideBinding>() {

    private val decimalFormat = DecimalFormat("#.##")

    init {
        decimalFormat.roundingMode = RoundingMode.HALF_DOWN
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.iconImage -> {
                (activity as? MainActivity)?.playSound(R.raw.click)
                call?.call()
                popFragment()
            }
        }
    }

    override fun initView() {
        (requireActivity() as? MainActivity)?.playRedSound()

        binding.apply {
            iconImage.setOnClickListener(this@OverlayGuide)

            red?.let {
                if (it > 0) {
                    // red is scaled down by 10000 before formatting: 12345 becomes 1.2345, shown
                    // as +1.23, and 20000 becomes 2.0, shown as +2 because the # pattern drops
                    // trailing zeros.
                    val amount = decimalFormat.format(it / 10000f)
                    titleText.text = "+${amount}"
                } else titleText.gone()
            } ?: titleText.gone()

            yb?.let {
                if (it > 0) {
                    messageText.text = "+${yb}"
                } else messageText.gone()
            } ?: messageText.gone()
        }
    }

    override fun onBackPressed2(): Boolean = true

    override fun getLayoutId(): Int = R.layout.overlay_guide

}

/**
 * Hides the view without keeping its space in the layout.
 */
fun TextView.gone() {
    this.visibility = View.GONE
}
