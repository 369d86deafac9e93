/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns whatever the public rootView
 * holds.
 */
package com.priroren.kxssp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFriendBinding implements ViewBinding {

    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
