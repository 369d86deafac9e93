/*
 * Holds six views of a sign popup: a reward-count text, a description text, an image, and three
 * views typed only as View. Callers can use only View methods on those three unless they cast.
 * PopupSignBindingImpl supplies all six from the inflated layout.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupSignBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final View groupExtra;

  @NonNull
  public final View btnAccept;

  @NonNull
  public final View btnClose;

  /**
   * Stores each argument unchanged in the field of the same role. The order is reward count,
   * description, image, extra group, accept and close.
   */
  public PopupSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRewardCount, TextView tvDesc, ImageView ivBox, View groupExtra, View btnAccept,
      View btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRewardCount = tvRewardCount;
    this.tvDesc = tvDesc;
    this.ivBox = ivBox;
    this.groupExtra = groupExtra;
    this.btnAccept = btnAccept;
    this.btnClose = btnClose;
  }
}
