/*
 * ViewBinding wrapper whose root is the RelativeLayout held in the public rootView field, set by
 * callers.
 */
package com.priroren.kxssp.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FakeWechatBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
