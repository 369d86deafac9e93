/*
 * Holds the views of a withdrawal fragment layout: back image, action button, two dividers, a list
 * and amount, balance and withdraw texts. It also has a bindable WithdrawViewModel slot. A
 * generated subclass supplies the views in slot order, and the constructor keeps eight of them as
 * final fields. setViewModel is left abstract for that subclass.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priroren.kxssp.business.withdraw.WithdrawViewModel;

public abstract class FragmentInviteWithdrawBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button button;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView withdrawText;

    @Bindable
    public WithdrawViewModel viewModel;

    /**
     * The long parameter list follows layout slot order. Only the views kept in fields can be
     * reached later through this binding.
     */
    public FragmentInviteWithdrawBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView back, Button button, View topDivider, View bottomDivider,
        RecyclerView recyclerView, ScrollView scrollView, TextView todayText, TextView countText,
        TextView amountTextTitle, TextView amountText, TextView balanceText, TextView textView11,
        TextView withdrawText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.button = button;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.recyclerView = recyclerView;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.withdrawText = withdrawText;
    }

    public abstract void setViewModel(@Nullable WithdrawViewModel viewModel);

}
