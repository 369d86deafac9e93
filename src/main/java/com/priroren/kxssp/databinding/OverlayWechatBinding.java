/*
 * Holds final references to seven views of one overlay layout, including a check box and two text
 * views. The subclass passes them in after finding them in the inflated tree.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayWechatBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox mConfirmBox;

  @NonNull
  public final View mInstant;

  @NonNull
  public final View mConfirm;

  @NonNull
  public final View mConfirmLayout;

  @NonNull
  public final TextView mTips;

  @NonNull
  public final View mHint;

  @NonNull
  public final TextView mContent;

  /**
   * Views arrive in the subclass's slot order, 1 to 7, which must stay aligned with this parameter
   * list and the field assignments below.
   */
  public OverlayWechatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox mConfirmBox, View mInstant, View mConfirm, View mConfirmLayout, TextView mTips,
      View mHint, TextView mContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mConfirmBox = mConfirmBox;
    this.mInstant = mInstant;
    this.mConfirm = mConfirm;
    this.mConfirmLayout = mConfirmLayout;
    this.mTips = mTips;
    this.mHint = mHint;
    this.mContent = mContent;
  }
}
