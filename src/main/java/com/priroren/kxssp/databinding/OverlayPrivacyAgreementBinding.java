/*
 * Holds final, typed references to five views of one inflated overlay layout, two text views and
 * three plain views, so callers can reach them directly instead of looking them up by id.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayPrivacyAgreementBinding extends ViewDataBinding {
  @NonNull
  public final TextView mContent;

  @NonNull
  public final TextView mLinkC;

  @NonNull
  public final View mNotAccept;

  @NonNull
  public final View mConfirmC;

  @NonNull
  public final View mBtnCloseC;

  /**
   * The subclass passes in views it has already found in the inflated tree; this constructor only
   * stores them and never searches the hierarchy itself.
   */
  public OverlayPrivacyAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mContent, TextView mLinkC, View mNotAccept, View mConfirmC, View mBtnCloseC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContent = mContent;
    this.mLinkC = mLinkC;
    this.mNotAccept = mNotAccept;
    this.mConfirmC = mConfirmC;
    this.mBtnCloseC = mBtnCloseC;
  }
}
