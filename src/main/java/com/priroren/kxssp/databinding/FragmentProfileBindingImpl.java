/*
 * Builds a FragmentProfileBinding and shows a ProfileViewModel's photo, nickname and user ID.
 * mapBindings fills fifteen slots from the ID table; the constructor wraps slot 1 in a
 * ToolbarBinding, casts the rest, and keeps the root LinearLayout in mboundView0. setVm stores the
 * model and sets bit 0x1. executeBindings clears the flags under the lock and, when that bit was
 * set and a model and lifecycle owner exist, subscribes the avatar and two texts to the model's
 * LiveData.
 */
package com.priroren.kxssp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    includedLayouts = null;
    // Fourteen IDs take slots 1 to 14 and the root takes slot 0, so mapBindings is asked for 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.rlyFillCode, 2);
    sViewsWithIds.put(R.id.crlySetting, 3);
    sViewsWithIds.put(R.id.rlyAboutUs, 4);
    sViewsWithIds.put(R.id.rlyInviteCode, 5);
    sViewsWithIds.put(R.id.rlyPrivacy, 6);
    sViewsWithIds.put(R.id.rlyAgreement, 7);
    sViewsWithIds.put(R.id.rlyContactUs, 8);
    sViewsWithIds.put(R.id.rlyEsc, 9);
    sViewsWithIds.put(R.id.imvChat, 10);
    sViewsWithIds.put(R.id.clhRoot, 11);
    sViewsWithIds.put(R.id.avatar_image, 12);
    sViewsWithIds.put(R.id.nick_name_text, 13);
    sViewsWithIds.put(R.id.user_id_text, 14);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, sViewsWithIds));
  }
  private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is turned into a ToolbarBinding by bind when present, and passed as null when
    // mapBindings found no such view.
    super(bindingComponent, root, 0
      , (bindings[1] != null ? ToolbarBinding.bind((android.view.View) bindings[1]) : null)
      , (android.view.View) bindings[2]
      , (android.view.View) bindings[3]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[5]
      , (android.view.View) bindings[6]
      , (android.view.View) bindings[7]
      , (android.view.View) bindings[8]
      , (android.view.View) bindings[9]
      , (android.view.View) bindings[10]
      , (android.view.View) bindings[11]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[14]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x2, which executeBindings does not check, so observers are attached only
        // after setVm.
        mDirtyFlags = 0x2L;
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
    if (1 == variableId) {
      setVm((com.priroren.kxssp.business.profile.ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.priroren.kxssp.business.profile.ProfileViewModel vm) {
    this.mVm = vm;
    synchronized(this) {
        // OR keeps any pending bit: flags 0x2 become 0x3, and the next pass sees bit 0x1.
        mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // What the layout bound: the avatar and the texts follow their LiveData for as long as the owner lives.
    com.priroren.kxssp.business.profile.ProfileViewModel vm = mVm;
    androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
    // Without a model or lifecycle owner this pass adds no observers, and as the flags are already
    // cleared, none are added until setVm runs again.
    if ((dirtyFlags & 0x1L) != 0 && vm != null && owner != null) {
      vm.getPhotoUrl().observe(owner, url -> {
        // An empty URL leaves whatever image the view already shows; a non-empty one is loaded by
        // Glide into the avatar view.
        if (!url.isEmpty()) com.bumptech.glide.Glide.with(avatarImage).load(url).into(avatarImage);
      });
      vm.getNickName().observe(owner, nickNameText::setText);
      vm.getUserIdText().observe(owner, userIdText::setText);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
