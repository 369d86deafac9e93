/*
 * Draws a one-dp horizontal line under each attached RecyclerView child except the last, inset by
 * startOffset and endOffset, and reserves that height below every item. A single Paint holds the
 * color, stroke width and optional dash effect. The setters update the paint as they change a
 * field. Writing the public fields directly does not reach the paint until a setter runs.
 */
package com.mivono.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivono.extension.view.dpToPx

class ItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * One dp rounded down to whole pixels, used as both the stroke width and the bottom offset so
     * the line has matching reserved space.
     */
    private var dividerHeight = 1.dpToPx().toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dashEffect: DashPathEffect? = null

    @JvmField
    var color = Color.parseColor("#692300")

    @JvmField
    var dashed = false

    @JvmField
    var startOffset = 16.dpToPx()

    @JvmField
    var endOffset = 16.dpToPx()

    /**
     * 虚线的实体部分长度
     */
    @JvmField
    var dashOn = 2f.dpToPx()

    /**
     * 虚线的空白部分长度
     */
    @JvmField
    var dashOff = 2f.dpToPx()


    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dividerHeight.toFloat()
        paint.color = color
        if (dashed) {
            paint.pathEffect = DashPathEffect(
                floatArrayOf(
                    dashOn,
                    dashOff,
                    dashOn,
                    dashOff
                ), 0f
            )
        }
    }

    /**
     * 设置分割线颜色
     */
    fun setColor(color: Int) {
        this.color = color
        paint.color = color
    }

    fun setDashed(dashed: Boolean) {
        if (dashed) {
            // The interval array is on, off in pixels. For example, 2dp on and 2dp off at density
            // 2 gives [4, 4], and phase 0 starts with a dash.
            dashEffect = DashPathEffect(
                floatArrayOf(
                    dashOn,
                    dashOff
                ), 0f
            )
            paint.pathEffect = dashEffect
        } else {
            paint.pathEffect = null
        }
        this.dashed = dashed
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item, including the last, gets dividerHeight of bottom space, even though onDraw
        // draws no line under the last child.
        outRect.bottom = dividerHeight
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.onDraw(c, parent, state)
        // The right end is measured from the parent's left edge. For example, a width of 1080 with
        // a 48px endOffset ends the line at x = 1032.
        val righty = parent.width - endOffset
        val path = Path()
        // The loop stops before the last attached child; with 0 or 1 children the range is empty
        // and nothing is drawn.
        for (index in 0..parent.childCount - 2) {
            val child = parent.getChildAt(index)
            path.reset()
            // Lines follow child.bottom in layout coordinates, so a translated or animating child
            // keeps its line at the untranslated position.
            path.moveTo(startOffset, child.bottom.toFloat())
            path.lineTo(righty, child.bottom.toFloat())
            c.drawPath(path, paint)
        }
    }

    /**
     * 虚线空白部分长度
     */
    fun setDashOff(dashOff: Float) {
        // The new length is paired with the stored dashOn. When the decoration is not dashed, only
        // the field changes, and setDashed later builds the effect from it.
        if (dashed) {
            dashEffect = DashPathEffect(
                floatArrayOf(
                    dashOn,
                    dashOff
                ), 0f
            )
            paint.pathEffect = dashEffect
        }
        this.dashOff = dashOff
    }

    /**
     * 虚线实体长度
     */
    fun setDashOn(dashOn: Float) {
        // The new length is paired with the stored dashOff. When the decoration is not dashed,
        // only the field is stored.
        if (dashed) {
            dashEffect = DashPathEffect(
                floatArrayOf(
                    dashOn, dashOff
                ), 0f
            )
            paint.pathEffect = dashEffect
        }
        this.dashOn = dashOn
    }

    /**
     * 分割线的结尾偏移
     */
    fun setEndOffset(endOffset: Float) {
        // Both offsets are read on every onDraw, so a change takes effect on the next draw pass.
        this.endOffset = endOffset
    }

    /**
     * 分割线的起点偏移
     */
    fun setStartOffset(startOffset: Float) {
        this.startOffset = startOffset
    }

}
