/*
 * Holds the close and confirm text views of a tax-rate popup in public final fields.
 * PopupTaxRateBindingImpl fills them from the inflated layout.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupTaxRateBinding extends ViewDataBinding {

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView confirmButton;

    public PopupTaxRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView closeButton, TextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
    }

}
