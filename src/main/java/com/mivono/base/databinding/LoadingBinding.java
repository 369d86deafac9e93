/*
 * Binds the loading layout: the root FrameLayout, exposed both as the root and as loadingLayout,
 * plus the ProgressBar with id progress.
 */
package com.mivono.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mivono.base.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ProgressBar progress;

  private LoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.loadingLayout = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // The view passed in must be the layout's FrameLayout root, or the cast throws
    // ClassCastException.
    return new LoadingBinding((FrameLayout) rootView, rootView.findViewById(R.id.progress));
  }
}
