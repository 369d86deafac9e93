/*
 * A bottom sheet dialog fragment that opens its sheet already expanded at full screen height.
 * Subclasses can override getScreenHeight to change that height. sheetLayout and sheetBehavior are
 * only set in onStart, so both are null before it runs.
 */
package com.priroren.kxssp.widget.video

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.mivono.base.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    var sheetLayout: FrameLayout? = null
    var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    open fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        setCancelable(true)
    }

    override fun onStart() {
        super.onStart()
        // The dialog's sheet view exists by onStart. If it isn't found, nothing is resized and
        // sheetBehavior keeps its earlier value.
        sheetLayout = (dialog as BottomSheetDialog).delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        sheetLayout?.let {
            val lp = it.layoutParams as CoordinatorLayout.LayoutParams
            lp.height = getScreenHeight()
            it.layoutParams = lp
            sheetBehavior = BottomSheetBehavior.from(it)
            // A peek height equal to the full sheet height, together with the expanded state,
            // means the sheet opens fully with no partial stop.
            sheetBehavior?.setPeekHeight(getScreenHeight())
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
