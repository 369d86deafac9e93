/*
 * Holds a list, an included toolbar binding and an empty-state text for a record fragment layout.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWithdrawRecordBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * toolbar is the binding object of an included layout, reached through its own fields.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView emptyText;

    public FragmentWithdrawRecordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerView, ToolbarBinding toolbar, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

}
