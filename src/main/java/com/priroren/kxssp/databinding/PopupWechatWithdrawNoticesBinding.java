/*
 * Holds six views of a withdrawal-notice popup: an avatar image and five text views for close,
 * confirm, amount, payee and payer. PopupWechatWithdrawNoticesBindingImpl supplies them in the
 * constructor's parameter order.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupWechatWithdrawNoticesBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView ivClose;

    @NonNull
    public final TextView ivConfirm;

    @NonNull
    public final TextView tvCash;

    @NonNull
    public final TextView tvPayee;

    @NonNull
    public final TextView tvPayer;

    /**
     * The avatar comes first and is the only ImageView. The other five arguments are TextViews and
     * are stored in the same order they arrive.
     */
    public PopupWechatWithdrawNoticesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAvatar, TextView ivClose, TextView ivConfirm, TextView tvCash,
        TextView tvPayee, TextView tvPayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivConfirm = ivConfirm;
        this.tvCash = tvCash;
        this.tvPayee = tvPayee;
        this.tvPayer = tvPayer;
    }

}
