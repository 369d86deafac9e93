/*
 * Holds the views of a fragment layout made of a back image, a text, a divider, a nested toolbar
 * binding and two container views. All are set once in the constructor.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUnregisteredBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final View divider;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final View crlyChannel;

    @NonNull
    public final View crlyUnRegistered;

    /**
     * Parameters follow slot order; back becomes imageView and free becomes textView.
     */
    public FragmentUnregisteredBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView back, TextView free, View divider, ToolbarBinding toolbar,
        TextView watchSkit, View crlyChannel, View crlyUnRegistered) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = back;
        this.textView = free;
        this.divider = divider;
        // toolbar is a nested binding for an included layout, not a view.
        this.toolbar = toolbar;
        this.crlyChannel = crlyChannel;
        this.crlyUnRegistered = crlyUnRegistered;
    }

}
