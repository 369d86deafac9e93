/*
 * Holds final references to five views of one overlay layout, four text views and one plain view,
 * each assigned once in the constructor from views the subclass has already found.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayVideoYbBinding extends ViewDataBinding {

    @NonNull
    public final TextView ivAction;

    @NonNull
    public final TextView ivClose;

    @NonNull
    public final View ivLight;

    @NonNull
    public final TextView tvChance;

    @NonNull
    public final TextView tvCountdown;

    /**
     * The parameter order must match the subclass, which passes bindings slots 1 to 5 in exactly
     * this order.
     */
    public OverlayVideoYbBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView ivAction, TextView ivClose, View ivLight, TextView tvChance, TextView tvCountdown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAction = ivAction;
        this.ivClose = ivClose;
        this.ivLight = ivLight;
        this.tvChance = tvChance;
        this.tvCountdown = tvCountdown;
    }

}
