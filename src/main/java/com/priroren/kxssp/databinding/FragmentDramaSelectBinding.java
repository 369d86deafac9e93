/*
 * Abstract data binding that receives the layout's views and keeps an ImageView, the root
 * RelativeLayout, two RecyclerViews, a divider and two TextViews in public final fields.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDramaSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView dramaRecyclerView;

  @NonNull
  public final RecyclerView episodeRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  public FragmentDramaSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View heightSpace, RelativeLayout rootLayout,
      RecyclerView dramaRecyclerView, RecyclerView episodeRecyclerView, View divider,
      TextView titleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    // The two RecyclerViews share a type, so each field takes the argument of the same name. The
    // argument order in the subclass call alone decides which list view is which.
    this.dramaRecyclerView = dramaRecyclerView;
    this.episodeRecyclerView = episodeRecyclerView;
    this.divider = divider;
    this.titleText = titleText;
    this.countText = countText;
  }
}
