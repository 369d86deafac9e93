/*
 * Declares an empty binding type for a layout with no bound views beyond its root.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class UpgradeMustBinding extends ViewDataBinding {
  public UpgradeMustBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
