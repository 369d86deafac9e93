/*
 * ViewBinding wrapper whose getRoot returns the NativeAdContainer held in the public rootView
 * field, which callers must assign before use.
 */
package com.priroren.kxssp.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class AdContainerLightBinding implements ViewBinding {
  @NonNull
  public NativeAdContainer rootView;

  @NonNull
  @Override
  public NativeAdContainer getRoot() {
    return rootView;
  }
}
