/*
 * Abstract data binding for a layout with one RecyclerView; its constructor forwards only the root
 * and field count to ViewDataBinding.
 */
package com.priroren.kxssp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCustomVideoBinding extends ViewDataBinding {
  public FragmentCustomVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
