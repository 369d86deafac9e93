package com.priroren.kxssp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.priroren.kxssp.entity.BarrageEntity

/**
 * One barrage line (layout barrage_layout). [start] runs it from the right edge out past the left;
 * tag is true while it runs and false once it is free for the next entry.
 */
class BarrageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun bind(entity: BarrageEntity) {
        text = entity.message
    }

    fun start() {
        tag = true
        visibility = View.INVISIBLE
        // Waits for the layout pass so the width of the new text is known.
        post {
            val from = ((parent as? View)?.width ?: resources.displayMetrics.widthPixels).toFloat()
            translationX = from
            translationY = resources.displayMetrics.density * 120
            visibility = View.VISIBLE
            animate().translationX(-width.toFloat()).setDuration(6000L).setInterpolator(LinearInterpolator())
                .withEndAction {
                    visibility = View.INVISIBLE
                    tag = false
                }.start()
        }
    }
}
