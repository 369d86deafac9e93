/*
 * Declares the views and the HomeViewModel variable that a binding exposes to its fragment. Nine
 * views are held as final public fields filled once by the constructor. The model lives in mVm,
 * written only through the abstract setVm so a subclass can mark it dirty and schedule a rebind,
 * and read back through getVm.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.business.home.HomeViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final TextView bannerOrFloat;

    @NonNull
    public final ConstraintLayout barrageFlow;

    @NonNull
    public final View envelopeReady;

    @NonNull
    public final ImageView ivBarrage;

    @NonNull
    public final TextView ivEnvelope;

    @NonNull
    public final TextView ivEnvelopeOpenable;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvNight;

    @NonNull
    public final TextView tvRedClick;

    @Bindable
    protected HomeViewModel mVm;

    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView bannerOrFloat, ConstraintLayout barrageFlow, View envelopeReady,
        ImageView ivBarrage, TextView ivEnvelope, TextView ivEnvelopeOpenable, TextView tvCoin,
        TextView tvNight, TextView tvRedClick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerOrFloat = bannerOrFloat;
        this.barrageFlow = barrageFlow;
        this.envelopeReady = envelopeReady;
        this.ivBarrage = ivBarrage;
        this.ivEnvelope = ivEnvelope;
        this.ivEnvelopeOpenable = ivEnvelopeOpenable;
        this.tvCoin = tvCoin;
        this.tvNight = tvNight;
        this.tvRedClick = tvRedClick;
    }

    public abstract void setVm(@Nullable HomeViewModel vm);

    @Nullable
    public HomeViewModel getVm() {
        // Returns whatever setVm last stored, or null.
        return mVm;
    }

}
