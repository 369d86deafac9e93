/*
 * Holds final references to three views of one inflated overlay: the root FrameLayout itself, a
 * text view and an image view, each set once by the constructor.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayPunchRulerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView rulerText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Here the root is exposed as a field, because the subclass passes bindings slot 0 in as
   * rootLayout.
   */
  public OverlayPunchRulerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, TextView rulerText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.rulerText = rulerText;
    this.iconImage = iconImage;
  }
}
