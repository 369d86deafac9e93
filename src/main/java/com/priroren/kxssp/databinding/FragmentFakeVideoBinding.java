/*
 * Abstract data binding that keeps the container view, two ImageViews, an IjkVideoPlayer, a
 * ProgressBar and two WechatTextViews from its constructor arguments in public final fields.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.helper.video.IjkVideoPlayer;
import com.priroren.kxssp.widget.WechatTextView;

public abstract class FragmentFakeVideoBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final IjkVideoPlayer videoPlayer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WechatTextView titleText;

  @NonNull
  public final WechatTextView descText;

  public FragmentFakeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, ImageView headerImage, ImageView imageView, ImageView closeImage,
      IjkVideoPlayer videoPlayer, ProgressBar progressBar, WechatTextView titleText,
      WechatTextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    // rootView holds the container argument, which is a separate value from the _root given to
    // super. ViewDataBinding's getRoot returns _root, not this field.
    this.rootView = container;
    // coverImage takes the imageView argument, not headerImage, even though both are ImageViews.
    this.coverImage = imageView;
    this.closeImage = closeImage;
    this.videoPlayer = videoPlayer;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.descText = descText;
  }
}
