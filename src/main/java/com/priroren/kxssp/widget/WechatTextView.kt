/*
 * A text view drawn with the wechat.otf asset; every new instance reloads the font into a shared
 * companion field and then applies it.
 */
package com.priroren.kxssp.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class WechatTextView(context: Context, attr: AttributeSet?) : AppCompatTextView(context, attr) {

    companion object {
        private var typeface: Typeface? = null
    }

    init {
        Companion.typeface = Typeface.createFromAsset(context.assets, "wechat.otf")
        setTypeface(Companion.typeface)
    }

}
