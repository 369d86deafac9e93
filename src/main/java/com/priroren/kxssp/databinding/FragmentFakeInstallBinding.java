/*
 * Abstract data binding that stores seven of the views passed to its constructor in public final
 * fields. Among them are a Lottie animation view and a WechatTextView.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.priroren.kxssp.widget.WechatTextView;

public abstract class FragmentFakeInstallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final WechatTextView wechatText;

  public FragmentFakeInstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView authorImage, ImageView coverImage, ImageView logoImage,
      ImageView bannerImage, LottieAnimationView animationView, ImageView arrowImage,
      WechatTextView titleText, WechatTextView wechatText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    // The field is named iconImage but takes the authorImage argument, so callers reach that view
    // only through iconImage.
    this.iconImage = authorImage;
    this.coverImage = coverImage;
    this.bannerImage = bannerImage;
    this.animationView = animationView;
    this.arrowImage = arrowImage;
    // wechatText is the last argument, after titleText. Both are WechatTextView, so swapping them
    // in a subclass call would still compile.
    this.wechatText = wechatText;
  }
}
