/*
 * Holds final references to three text views of one overlay layout, set once by the constructor
 * from views the subclass has already found.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayWithdrawTimerBinding extends ViewDataBinding {

    @NonNull
    public final TextView ivClose;

    @NonNull
    public final TextView ivConfirm;

    @NonNull
    public final TextView tvCountdown;

    /**
     * The three text views arrive in bindings slot order 1 to 3, matching the field assignments
     * below.
     */
    public OverlayWithdrawTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView ivClose, TextView ivConfirm, TextView tvCountdown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivConfirm = ivConfirm;
        this.tvCountdown = tvCountdown;
    }

}
