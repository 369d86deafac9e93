/*
 * Exposes typed references to the twenty-three named views of the withdraw screen plus a bindable
 * WithdrawViewModel held in mVm. FragmentWithdrawBindingImpl passes the views in the same order as
 * the constructor parameters. Its setVm stores the model and schedules the rebind that hooks text
 * views to the model's data.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mivono.widget.ImageProgressBar;
import com.priroren.kxssp.business.withdraw.WithdrawViewModel;

public abstract class FragmentWithdrawBinding extends ViewDataBinding {

    @NonNull
    public final TextView about;

    @NonNull
    public final TextView back;

    @NonNull
    public final TextView backCenter;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LottieAnimationView itemGuide;

    @NonNull
    public final ImageView ivFinish1;

    @NonNull
    public final ImageView ivFinish2;

    @NonNull
    public final ImageView ivFinish3;

    @NonNull
    public final TextView ivTitle;

    @NonNull
    public final ImageProgressBar progressBar;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final TextView record;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView today;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvNoticeTitle;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvWithdrawTip;

    /**
     * Receives the model's nickname text once executeBindings in the implementation starts
     * observing it.
     */
    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView withdrawBtn;

    @NonNull
    public final LottieAnimationView withdrawGuide;

    @NonNull
    public final RecyclerView withdrawList;

    /**
     * Protected, so only subclasses write it. Callers set it through setVm, which also marks it
     * dirty, and read it with getVm.
     */
    @Bindable
    protected WithdrawViewModel mVm;

    /**
     * Parameter order must match bindings slots 1 to 23 in the implementation. Swapping two
     * parameters of the same type would still compile but attach the wrong view to a field.
     */
    public FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView about, TextView back, TextView backCenter, LinearLayout contentLayout,
        LottieAnimationView itemGuide, ImageView ivFinish1, ImageView ivFinish2,
        ImageView ivFinish3, TextView ivTitle, ImageProgressBar progressBar,
        ConstraintLayout progressLayout, TextView record, ScrollView scrollView, TextView today,
        TextView tvBalance, TextView tvNotice, TextView tvNoticeTitle, TextView tvProgress,
        TextView tvWithdrawTip, TextView userName, TextView withdrawBtn,
        LottieAnimationView withdrawGuide, RecyclerView withdrawList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.about = about;
        this.back = back;
        this.backCenter = backCenter;
        this.contentLayout = contentLayout;
        this.itemGuide = itemGuide;
        this.ivFinish1 = ivFinish1;
        this.ivFinish2 = ivFinish2;
        this.ivFinish3 = ivFinish3;
        this.ivTitle = ivTitle;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.record = record;
        this.scrollView = scrollView;
        this.today = today;
        this.tvBalance = tvBalance;
        this.tvNotice = tvNotice;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvProgress = tvProgress;
        this.tvWithdrawTip = tvWithdrawTip;
        this.userName = userName;
        this.withdrawBtn = withdrawBtn;
        this.withdrawGuide = withdrawGuide;
        this.withdrawList = withdrawList;
    }

    /**
     * The implementation stores the model, sets dirty bit 0x1 and requests a rebind. A null model
     * is stored but leaves the views unobserved.
     */
    public abstract void setVm(@Nullable WithdrawViewModel vm);

    /**
     * Returns whatever setVm last stored, or null before any call.
     */
    @Nullable
    public WithdrawViewModel getVm() {
        return mVm;
    }

}
