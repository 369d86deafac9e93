/*
 * Abstract base that only forwards its component, root view and observable-field count to
 * ViewDataBinding.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class ViewControllerBinding extends ViewDataBinding {
  public ViewControllerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
