/*
 * Extension helpers that start a BaseActivity subclass with an optional bundle, and show toasts
 * through Toast.show from an Activity or a Fragment.
 */
package com.mivono.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.mivono.base.ui.BaseActivity
import com.mivono.utils.Toast

fun BaseActivity<*>.launchActivity(to: Class<out BaseActivity<*>>, bundle: Bundle? = null) {
    try {
        val intent = Intent(this, to)
        // The bundle is nested as one extra under bundleKey and is not merged into the intent's
        // own extras; with no bundle, no extra is added.
        bundle?.let { intent.putExtra(bundleKey, it) }
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Activity.toastActivityRes(@StringRes resId: Int) {
    Toast.show(getString(resId))
}

fun Activity.toastActivityText(message: CharSequence) {
    Toast.show(message)
}

fun Fragment.toastFragmentRes(@StringRes resId: Int) {
    Toast.show(getString(resId))
}

fun Fragment.toastFragmentText(message: String) {
    Toast.show(message)
}
