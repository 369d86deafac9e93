/*
 * Abstract binding base for a one-button layout that stores no view fields.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentOneBinding extends ViewDataBinding {

    public FragmentOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button bt3) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
