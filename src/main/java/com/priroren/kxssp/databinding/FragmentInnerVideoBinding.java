/*
 * Holds a nested loading binding, a swipe-to-refresh container and a list for a video fragment
 * layout. All three are set once by the constructor.
 */
package com.priroren.kxssp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivono.base.databinding.LoadingBinding;

public abstract class FragmentInnerVideoBinding extends ViewDataBinding {

    /**
     * loading is the binding object of an included layout, not a view, so its own fields reach the
     * included views.
     */
    @NonNull
    public final LoadingBinding loading;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentInnerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadingBinding loading, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

}
