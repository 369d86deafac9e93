/*
 * Shows toasts built from a custom layout whose root is a TextView, centered on the screen. show
 * delegates to showWithIcon with no icon. showWithIcon inflates and fills the view. showView then
 * wraps the toast with SafelyHandlerWrapper, shows it, and prints any exception instead of
 * throwing it.
 */
package com.mivono.utils

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.mivono.base.R
import com.mivono.base.ui.BaseApplication

object Toast {

    /**
     * Toast Message
     */
    fun show(any: Any?) {
        // An icon of 0 leaves the top drawable empty, and a duration of 0 equals
        // Toast.LENGTH_SHORT.
        showWithIcon(any, 0, 0)
    }

    /**
     * Toast with icon
     */
    @SuppressLint("InflateParams")
    fun showWithIcon(any: Any?, iconRes: Int, duration: Int) {
        any?.let {
            // A negative icon id shows nothing at all; a null message was already dropped by the
            // let above.
            if (iconRes >= 0) {
                val inflate: View = LayoutInflater.from(BaseApplication.applicationContext())
                    .inflate(R.layout.base__toast, null)
                // The layout's root must be a TextView, or this cast throws outside showView's
                // try.
                val textView = inflate as TextView
                // An Int is taken as a string resource id, so show(5) looks up resource 5 instead
                // of printing "5".
                if (any is Int) {
                    textView.setText(any)
                } else {
                    textView.text = any.toString()
                }
                // The icon is drawn above the text at its intrinsic size.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    0, iconRes, 0, 0
                )
                showView(textView, duration)
            }
        }
    }

    fun showView(view: View, duration: Int = 0) {
        try {
            val toast = android.widget.Toast(BaseApplication.applicationContext())
            toast.view = view
            toast.duration = duration
            toast.setGravity(Gravity.CENTER, 0, 0)
            SafelyHandlerWrapper.wrap(toast)
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
