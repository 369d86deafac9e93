/*
 * Concrete binding that maps nine layout ids to slots 1 to 9 and lets mapBindings fill a ten-slot
 * array with the ConstraintLayout root at slot 0. It then passes the slots to the base constructor
 * in parameter order, not slot order. The layout has no variables, so apart from the views the
 * only state is mDirtyFlags, set by invalidateAll and cleared by executeBindings.
 */
package com.priroren.kxssp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.R;

public class FragmentFakeInstallBindingImpl extends FragmentFakeInstallBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    includedLayouts = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers follow the view table, not the names of the base fields the views end up
    // in.
    sViewsWithIds.put(R.id.logo_image, 1);
    sViewsWithIds.put(R.id.wechat_title, 2);
    sViewsWithIds.put(R.id.install_image, 3);
    sViewsWithIds.put(R.id.animation_view, 4);
    sViewsWithIds.put(R.id.empty_text, 5);
    sViewsWithIds.put(R.id.cover_image, 6);
    sViewsWithIds.put(R.id.back_image, 7);
    sViewsWithIds.put(R.id.icon_image, 8);
    sViewsWithIds.put(R.id.arrow_image, 9);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentFakeInstallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
  }
  public FragmentFakeInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Traced by parameter: avatarImage gets slot 7 (back_image); authorImage, and so iconImage,
    // gets slot 8 (icon_image); coverImage gets slot 3 (install_image); bannerImage gets slot 6
    // (cover_image); and wechatText gets slot 5 (empty_text).
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[6]
      , (com.airbnb.lottie.LottieAnimationView) bindings[4]
      , (android.widget.ImageView) bindings[9]
      , (com.priroren.kxssp.widget.WechatTextView) bindings[2]
      , (com.priroren.kxssp.widget.WechatTextView) bindings[5]
      );
    // Slot 0 is the root; a root that is not a ConstraintLayout throws ClassCastException here.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1 and schedules a pass through requestRebind, so the binding reports
    // pending work until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
