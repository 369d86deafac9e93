/*
 * Abstract data binding that keeps the close ImageView and the RecyclerView from the five views
 * its constructor receives, and passes the root and field count to ViewDataBinding.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priroren.kxssp.widget.WechatTextView;

public abstract class FragmentFakeWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentFakeWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomImage, ImageView closeImage, ImageView sideImage, RecyclerView recyclerView,
      WechatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // closeImage is the second argument; the first, bottomImage, is another ImageView of the same
    // type.
    this.closeImage = closeImage;
    this.recyclerView = recyclerView;
  }
}
