/*
 * Creates the binding for that overlay from an inflated root. mapBindings uses the static id table
 * to fill eight slots, and the private constructor casts slots 1 to 7 into the base fields. The
 * dirty-flag methods signal a pending rebind. Nothing is bound to data, so executeBindings only
 * clears the flag.
 */
package com.priroren.kxssp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.R;

public class OverlayWechatBindingImpl extends OverlayWechatBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    includedLayouts = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mConfirmBox, 1);
    sViewsWithIds.put(R.id.mInstant, 2);
    sViewsWithIds.put(R.id.mConfirm, 3);
    sViewsWithIds.put(R.id.mConfirmLayout, 4);
    sViewsWithIds.put(R.id.mTips, 5);
    sViewsWithIds.put(R.id.mHint, 6);
    // Seven ids fill slots 1 to 7, in the order of the base constructor's parameters.
    sViewsWithIds.put(R.id.mContent, 7);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public OverlayWechatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root in slot 0 plus the seven ids; for example, mContent lands in slot 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
  }
  private OverlayWechatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.CheckBox) bindings[1]
      , (android.view.View) bindings[2]
      , (android.view.View) bindings[3]
      , (android.view.View) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.view.View) bindings[6]
      , (android.widget.TextView) bindings[7]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to root so it can be
    // found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used; requestRebind schedules executeBindings instead of running it
        // now.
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
    // The local field count is 0, so there are no observed fields to report.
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
