/*
 * Abstract data binding that keeps the divider, the nested ToolbarBinding and several TextViews
 * from the views its constructor receives, and passes the root and field count to ViewDataBinding.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txvVersion;

  @NonNull
  public final TextView txvContact;

  public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, View divider, ToolbarBinding toolbar, TextView labelText,
      TextView versionText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.toolbar = toolbar;
    this.versionText = versionText;
    this.titleText = titleText;
    // txvVersion and versionText end up as the same TextView object, so a change through either
    // field affects one view. txvContact holds the view passed as labelText.
    this.txvVersion = versionText;
    this.txvContact = labelText;
  }
}
