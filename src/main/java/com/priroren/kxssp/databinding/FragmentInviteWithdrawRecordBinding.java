/*
 * Holds the views of a withdrawal-record fragment layout: an image, a refresh container, a list
 * and an empty-state text. It also has a bindable WithdrawViewModel slot whose setter a subclass
 * supplies.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priroren.kxssp.business.withdraw.WithdrawViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentInviteWithdrawRecordBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @Bindable
    public WithdrawViewModel viewModel;

    /**
     * Parameters follow layout slot order, so renamed fields still depend on that position.
     */
    public FragmentInviteWithdrawRecordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView back, ImageView rule, View topDivider,
        SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView textView5,
        TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view passed as back is stored under the name imageView.
        this.imageView = back;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable WithdrawViewModel viewModel);

}
