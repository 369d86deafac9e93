/*
 * Concrete binding for a LinearLayout root holding one RecyclerView. The static table places that
 * view in slot 1, mapBindings fills a two-slot array, and the constructor hands slot 1 to the base
 * class. No layout variables exist, so mDirtyFlags is the only state: invalidateAll raises it and
 * executeBindings clears it.
 */
package com.priroren.kxssp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.R;

public class FragmentCustomVideoBindingImpl extends FragmentCustomVideoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    includedLayouts = null;
    sViewsWithIds = new SparseIntArray();
    // Using slot 1 means mapBindings must be given size 2, because slot 0 is reserved for the
    // root.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public FragmentCustomVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
  }
  public FragmentCustomVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings read, and setRootTag then links this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Construction ends with bindings pending: the flag is set to 1 and requestRebind is called,
    // so hasPendingBindings reports true until the scheduled executeBindings clears it.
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
    // Accepts any variable id and reports it as set without storing anything.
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
