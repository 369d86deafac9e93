package com.mivono.extension.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * Loads [url] into this view, with corners rounded by [radius] dp when it is above 0.
 */
fun ImageView.GlideToImage(url: String?, radius: Int = 0) {
    val request = Glide.with(this).load(url)
    if (radius > 0) request.transform(RoundedCorners(radius.dpToPx().toInt())).into(this) else request.into(this)
}
