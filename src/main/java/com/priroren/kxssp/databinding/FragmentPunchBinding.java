/*
 * Holds the views of a check-in fragment layout: back image, list, title and count texts. It also
 * has a bindable PunchViewModel slot whose setter a generated subclass implements.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priroren.kxssp.business.punch.PunchViewModel;

public abstract class FragmentPunchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @Bindable
    public PunchViewModel viewModel;

    /**
     * Arguments follow layout slot order, and only four of them are kept in fields.
     */
    public FragmentPunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgBack, ConstraintLayout rootLayout, View tvSpace1, RecyclerView recyclerView,
        TextView separate, TextView tvCountTitle, TextView titleText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view passed as imgBack is stored under the name imageView.
        this.imageView = imgBack;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.countText = countText;
    }

    public abstract void setViewModel(@Nullable PunchViewModel viewModel);

}
