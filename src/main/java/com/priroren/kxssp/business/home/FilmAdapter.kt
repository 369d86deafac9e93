/*
 * Picks each row's layout from the item's itemType. Type 1 goes through the base adapter with its
 * layoutId, and any other type inflates item_film_title as a header row.
 */
package com.priroren.kxssp.business.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mivono.base.adapter.BaseAdapter
import com.priroren.kxssp.R
import com.priroren.kxssp.entity.FilmImp

class FilmAdapter(layoutId: Int) : BaseAdapter<FilmImp>(layoutId) {

    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<FilmImp> = if (viewType == 1) {
        super.onCreateViewHolder(parent, viewType)
    } else {
        BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_film_title, parent, false)
        )
    }

}
