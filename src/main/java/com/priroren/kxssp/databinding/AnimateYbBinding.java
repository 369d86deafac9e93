/*
 * ViewBinding wrapper whose root is the ImageView placed in rootView by callers.
 */
package com.priroren.kxssp.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AnimateYbBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }
}
