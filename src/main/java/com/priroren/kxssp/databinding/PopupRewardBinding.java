/*
 * Holds four text views of a reward popup in public final fields: a cancel label, an OK label, a
 * tag and a main text. PopupRewardBindingImpl looks the views up by id and passes them in, in the
 * constructor's parameter order.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupRewardBinding extends ViewDataBinding {

    @NonNull
    public final TextView popupCancelTv;

    @NonNull
    public final TextView popupOkTv;

    @NonNull
    public final TextView popupRewardTag;

    @NonNull
    public final TextView popupRewardTv;

    public PopupRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView popupCancelTv, TextView popupOkTv, TextView popupRewardTag,
        TextView popupRewardTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.popupCancelTv = popupCancelTv;
        this.popupOkTv = popupOkTv;
        this.popupRewardTag = popupRewardTag;
        this.popupRewardTv = popupRewardTv;
    }

}
