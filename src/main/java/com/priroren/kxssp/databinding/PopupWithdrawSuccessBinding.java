/*
 * Holds the close, confirm and content text views of a withdrawal-success popup.
 * PopupWithdrawSuccessBindingImpl passes them in after finding them in the layout.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupWithdrawSuccessBinding extends ViewDataBinding {

    @NonNull
    public final TextView ivClose;

    @NonNull
    public final TextView ivConfirm;

    @NonNull
    public final TextView tvContent;

    public PopupWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView ivClose, TextView ivConfirm, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivConfirm = ivConfirm;
        this.tvContent = tvContent;
    }

}
