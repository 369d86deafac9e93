/*
 * Holds typed references to the guide overlay's icon view and its title and message texts, with no
 * binding variables. OverlayGuideBindingImpl fills them from slots 1 to 3.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayGuideBinding extends ViewDataBinding {
  @NonNull
  public final View iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  public OverlayGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View iconImage, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
