/*
 * A view binding whose root is a swipe-menu layout; getRoot returns the public, non-final rootView
 * field as it stands.
 */
package com.priroren.kxssp.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemFilmFavoriteBinding implements ViewBinding {
  @NonNull
  public SwipeMenuLayout rootView;

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }
}
