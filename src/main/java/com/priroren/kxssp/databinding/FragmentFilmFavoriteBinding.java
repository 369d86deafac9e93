/*
 * Abstract data binding that keeps the cover image, the root ConstraintLayout, a
 * SmartRefreshLayout, the emptyLayout RelativeLayout, a RecyclerView and two TextViews. It also
 * declares a bindable HomeViewModel variable. Subclasses must implement setViewModel, the declared
 * way for a model to reach the layout.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivono.widget.radius.RadiusImageView;
import com.priroren.kxssp.business.home.HomeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFilmFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @Bindable
  public HomeViewModel viewModel;

  public FragmentFilmFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadiusImageView avatarImage, ImageView coverImage, ImageView backImage,
      ConstraintLayout rootLayout, SmartRefreshLayout refreshLayout, RelativeLayout emptyLayout,
      RecyclerView recyclerView, TextView titleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.countText = countText;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
