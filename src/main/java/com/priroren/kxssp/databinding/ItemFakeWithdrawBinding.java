/*
 * Exposes a RadiusRelativeLayout root through ViewBinding; getRoot returns whatever the public,
 * reassignable rootView field holds.
 */
package com.priroren.kxssp.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mivono.widget.radius.RadiusRelativeLayout;

public final class ItemFakeWithdrawBinding implements ViewBinding {

    @NonNull
    public RadiusRelativeLayout rootView;

    @NonNull
    @Override
    public RadiusRelativeLayout getRoot() {
        return rootView;
    }

}
