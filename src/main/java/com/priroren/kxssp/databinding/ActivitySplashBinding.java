/*
 * Abstract data binding for the splash layout. Its constructor receives the views found by a
 * subclass and passes the root and field count to ViewDataBinding. It keeps the ad container
 * FrameLayout, the root ConstraintLayout and the nested LoadingBinding in public final fields for
 * callers.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mivono.base.databinding.LoadingBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LoadingBinding loading;

  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView headerImage, View bottomView, ConstraintLayout rootLayout,
      LoadingBinding loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.rootLayout = rootLayout;
    this.loading = loading;
  }
}
