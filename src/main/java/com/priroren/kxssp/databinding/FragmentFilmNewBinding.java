/*
 * Holds the typed views of a fragment layout with a list, refresh container and header texts, plus
 * a bindable HomeViewModel slot. A generated subclass locates the views and passes them to the
 * constructor. The constructor stores them in final fields that stay fixed for the binding's life,
 * and setViewModel is left for the subclass to define.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivono.widget.radius.RadiusImageView;
import com.priroren.kxssp.business.home.HomeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFilmNewBinding extends ViewDataBinding {

    @NonNull
    public final RadiusImageView radiusImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView timeView;

    @Bindable
    public HomeViewModel viewModel;

    /**
     * Parameters follow the subclass's slot order, not the field order. _localFieldCount tells
     * ViewDataBinding how many observable fields it must track.
     */
    public FragmentFilmNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadiusImageView radiusImage, ImageView ivHistory, ConstraintLayout rootLayout,
        SmartRefreshLayout refreshLayout, RelativeLayout topLayout, RecyclerView recyclerView,
        TextView titleView, TextView subtitleView, TextView timeView, TextView textView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radiusImage = radiusImage;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.topLayout = topLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

}
