/*
 * Exposes a RelativeLayout root through ViewBinding; getRoot returns whatever the public,
 * reassignable rootView holds.
 */
package com.priroren.kxssp.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPunchBinding implements ViewBinding {

    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
