/*
 * Binds a toolbar layout by hand through the ViewBinding interface. bind takes the root, finds the
 * back image and the title text by id, and passes all three to the private constructor. The
 * constructor stores each view once under its own name and once under a second alias.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priroren.kxssp.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final TextView imvTitle;

  /**
   * The same views as imvBack and imvTitle, under the names FragmentWithdrawRecord reads.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvBack,
      @NonNull TextView imvTitle) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.imvTitle = imvTitle;
    // The alias fields point to the same objects as imvBack and imvTitle, so a change made through
    // either name shows in both.
    this.back = imvBack;
    this.title = imvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the root is a ConstraintLayout. findViewById
    // searches only that root's subtree and returns null for an id that is not present.
    return new ToolbarBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.imvBack),
        rootView.findViewById(R.id.imvTitle));
  }
}
