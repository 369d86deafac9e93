package com.priroren.kxssp.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivono.extension.view.dpToPx

/**
 * Equal gaps of space dp between the cells of a grid of spanCount columns, none at its outer edges.
 */
class SpaceItemDecoration(private val spanCount: Int, space: Int) : RecyclerView.ItemDecoration() {
    private val space = space.dpToPx().toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        if (position >= spanCount) outRect.top = space
    }
}
