package com.mivono.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

/**
 * Builds styled text for a TextView: each setter styles the part appended last, create() shows it.
 * The one-letter names are the same calls: n = with, a = append, j = setForegroundColor, f = setBold,
 * i = setFontSize, b = appendImage, e = create.
 */
class SpanUtils private constructor(private val view: TextView) {
    private val builder = SpannableStringBuilder()
    private var start = 0
    private var clickable = false

    fun append(text: CharSequence): SpanUtils {
        start = builder.length
        builder.append(text)
        return this
    }

    fun appendImage(resId: Int, align: Int): SpanUtils {
        append(" ")
        val verticalAlign = if (align == ALIGN_CENTER) DynamicDrawableSpan.ALIGN_CENTER else DynamicDrawableSpan.ALIGN_BASELINE
        return span(ImageSpan(view.context, resId, verticalAlign))
    }

    fun setForegroundColor(color: Int) = span(ForegroundColorSpan(color))

    fun setBold() = span(StyleSpan(Typeface.BOLD))

    fun setFontSize(size: Int, isDp: Boolean) = span(AbsoluteSizeSpan(size, isDp))

    fun setClickSpan(color: Int, underline: Boolean, listener: View.OnClickListener): SpanUtils {
        clickable = true
        return span(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        })
    }

    fun create(): SpannableStringBuilder {
        if (clickable) view.movementMethod = LinkMovementMethod.getInstance()
        view.text = builder
        return builder
    }

    fun a(text: CharSequence) = append(text)
    fun b(resId: Int, align: Int) = appendImage(resId, align)
    fun j(color: Int) = setForegroundColor(color)
    fun f() = setBold()
    fun i(size: Int, isDp: Boolean) = setFontSize(size, isDp)
    fun e() = create()

    private fun span(span: Any): SpanUtils {
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    companion object {
        const val ALIGN_CENTER = 2

        @JvmStatic
        fun with(view: TextView) = SpanUtils(view)

        @JvmStatic
        fun n(view: TextView) = with(view)
    }
}
