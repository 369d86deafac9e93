/*
 * Holds final references to four views of one overlay, plus the view-model variable that the
 * layout binds. The subclass sets mViewModel through setViewModel, which also schedules the rebind
 * that hooks the model's data to the views. getViewModel returns the last value set, which may be
 * null.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.business.home.RewardViewModel;

public abstract class OverlayRewardBinding extends ViewDataBinding {

    @NonNull
    public final TextView ivAction;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final View viewBackground;

    /**
     * Written by the subclass's setViewModel and read by its executeBindings when bit 0x1 is set.
     */
    @Bindable
    protected RewardViewModel mViewModel;

    public OverlayRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView ivAction, TextView tvSkip, TextView tvTip, View viewBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAction = ivAction;
        this.tvSkip = tvSkip;
        this.tvTip = tvTip;
        this.viewBackground = viewBackground;
    }

    /**
     * Implementations store the model and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable RewardViewModel viewModel);

    @Nullable
    public RewardViewModel getViewModel() {
        return mViewModel;
    }

}
