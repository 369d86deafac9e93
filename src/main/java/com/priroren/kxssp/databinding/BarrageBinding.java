/*
 * ViewBinding wrapper exposing the BarrageView kept in rootView as its root; callers assign that
 * field.
 */
package com.priroren.kxssp.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.priroren.kxssp.widget.BarrageView;

public final class BarrageBinding implements ViewBinding {
  @NonNull
  public BarrageView rootView;

  @NonNull
  @Override
  public BarrageView getRoot() {
    return rootView;
  }
}
