/*
 * Holds final references to three text views of one popup layout, set once by the constructor from
 * views the subclass has already found.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupLockRewardBinding extends ViewDataBinding {

    @NonNull
    public final TextView countTv;

    @NonNull
    public final TextView popupCancelTv;

    @NonNull
    public final TextView popupOkTv;

    /**
     * The text views arrive in the subclass's bindings slot order, 1 to 3.
     */
    public PopupLockRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView countTv, TextView popupCancelTv, TextView popupOkTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countTv = countTv;
        this.popupCancelTv = popupCancelTv;
        this.popupOkTv = popupOkTv;
    }

}
