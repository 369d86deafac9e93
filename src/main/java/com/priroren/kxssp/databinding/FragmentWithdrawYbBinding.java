/*
 * Holds typed references to the seven named views of a second withdraw layout plus a bindable
 * WithdrawViewModel in mViewModel. FragmentWithdrawYbBindingImpl supplies the views in parameter
 * order and implements the setter.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priroren.kxssp.business.withdraw.WithdrawViewModel;

public abstract class FragmentWithdrawYbBinding extends ViewDataBinding {

    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView goldText;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final RecyclerView ratesView;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView withdrawText;

    /**
     * Written only through setViewModel and read through getViewModel, which returns null until a
     * model is set.
     */
    @Bindable
    protected WithdrawViewModel mViewModel;

    /**
     * Parameters follow the implementation's slots 1 to 7. ratesView, at slot 5, is the only one
     * that is not a TextView.
     */
    public FragmentWithdrawYbBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView backButton, TextView closeButton, TextView goldText, TextView moneyText,
        RecyclerView ratesView, TextView tipText, TextView withdrawText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.goldText = goldText;
        this.moneyText = moneyText;
        this.ratesView = ratesView;
        this.tipText = tipText;
        this.withdrawText = withdrawText;
    }

    public abstract void setViewModel(@Nullable WithdrawViewModel viewModel);

    @Nullable
    public WithdrawViewModel getViewModel() {
        return mViewModel;
    }

}
