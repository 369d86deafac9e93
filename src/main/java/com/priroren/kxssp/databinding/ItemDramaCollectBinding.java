/*
 * Exposes a TextView root through ViewBinding; getRoot returns whatever the public rootView field
 * holds.
 */
package com.priroren.kxssp.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDramaCollectBinding implements ViewBinding {

    @NonNull
    public TextView rootView;

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

}
