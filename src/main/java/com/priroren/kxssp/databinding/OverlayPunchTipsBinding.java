/*
 * Holds final references to four views of one inflated overlay layout, two text views, a plain
 * view and an image view, each assigned once from views the subclass has already found.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayPunchTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View ivAction;

  @NonNull
  public final ImageView rightIcon;

  /**
   * The order of the view parameters must match the subclass call, which passes bindings slots 1
   * to 4 in exactly this order.
   */
  public OverlayPunchTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleText, TextView titleText, View ivAction, ImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.ivAction = ivAction;
    this.rightIcon = rightIcon;
  }
}
