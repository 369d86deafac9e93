/*
 * Holds three text views of a popup layout in public final fields so calling code can reach them
 * directly. PopupNotEnoughBindingImpl finds the views in the inflated tree and passes them to the
 * constructor.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupNotEnoughBinding extends ViewDataBinding {

    @NonNull
    public final TextView ivClose;

    @NonNull
    public final TextView ivConfirm;

    @NonNull
    public final TextView tvTips;

    public PopupNotEnoughBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView ivClose, TextView ivConfirm, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivConfirm = ivConfirm;
        this.tvTips = tvTips;
    }

}
