/*
 * A plain RelativeLayout; @JvmOverloads supplies the constructors that layout inflation calls.
 */
package com.mivono.widget.radius

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class RadiusRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
