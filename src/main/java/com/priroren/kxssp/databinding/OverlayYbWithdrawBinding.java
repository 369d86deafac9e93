/*
 * Holds final references to five text views of one overlay layout, set once by the constructor
 * from views the subclass has already found in the inflated tree.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayYbWithdrawBinding extends ViewDataBinding {

    @NonNull
    public final TextView ivAction;

    @NonNull
    public final TextView ivClose;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvYb;

    /**
     * The parameter order matches slots 1 to 5 of the subclass's bindings array.
     */
    public OverlayYbWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView ivAction, TextView ivClose, TextView tvMoney, TextView tvTip, TextView tvYb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAction = ivAction;
        this.ivClose = ivClose;
        this.tvMoney = tvMoney;
        this.tvTip = tvTip;
        this.tvYb = tvYb;
    }

}
