/*
 * Holds typed references to the local config layout's two edit texts, an icon view and an action
 * view, with no binding variables. LocalConfigBindingImpl supplies them from slots 1 to 4.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LocalConfigBinding extends ViewDataBinding {
  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final View iconImage;

  @NonNull
  public final View actionButton;

  public LocalConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText firstEditText, EditText secondEditText, View iconImage, View actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
  }
}
