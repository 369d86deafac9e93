/*
 * Holds four views of an inflated layout, three TextViews and a RecyclerView, as final public
 * fields so screen code reaches them without lookups. A subclass finds the views and hands them to
 * the constructor, which passes the binding component, root and observed-field count to
 * ViewDataBinding before storing them.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFilmPlayBinding extends ViewDataBinding {

    @NonNull
    public final TextView back;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView favoriteText;

    @NonNull
    public final RecyclerView episodeList;

    public FragmentFilmPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView back, TextView titleText, TextView favoriteText, RecyclerView episodeList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.titleText = titleText;
        this.favoriteText = favoriteText;
        this.episodeList = episodeList;
    }

}
