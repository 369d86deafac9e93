package com.mivono.base.glide

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Entry point to Glide for the app's image loads.
 */
object GlideApp {
    fun with(context: Context): RequestManager = Glide.with(context)
    fun with(activity: Activity): RequestManager = Glide.with(activity)
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
}
