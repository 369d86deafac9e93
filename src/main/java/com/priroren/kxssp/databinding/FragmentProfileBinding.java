/*
 * Declares what a binding exposes: a ToolbarBinding, ten plain Views, an avatar ImageView, two
 * TextViews and a ProfileViewModel. The constructor stores the views in final public fields once.
 * The model is written only through the abstract setVm, which lets a subclass flag it dirty and
 * schedule a rebind, and is read through getVm.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.priroren.kxssp.business.profile.ProfileViewModel;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * Holds a nested binding built from one view of this layout rather than a plain view, so that
   * binding's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View rlyFillCode;

  @NonNull
  public final View crlySetting;

  @NonNull
  public final View rlyAboutUs;

  @NonNull
  public final View rlyInviteCode;

  @NonNull
  public final View rlyPrivacy;

  @NonNull
  public final View rlyAgreement;

  @NonNull
  public final View rlyContactUs;

  @NonNull
  public final View rlyEsc;

  @NonNull
  public final View imvChat;

  @NonNull
  public final View clhRoot;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView userIdText;

  @Bindable
  protected ProfileViewModel mVm;

  public FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, View rlyFillCode, View crlySetting, View rlyAboutUs,
      View rlyInviteCode, View rlyPrivacy, View rlyAgreement, View rlyContactUs, View rlyEsc,
      View imvChat, View clhRoot, ImageView avatarImage, TextView nickNameText, TextView userIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.rlyFillCode = rlyFillCode;
    this.crlySetting = crlySetting;
    this.rlyAboutUs = rlyAboutUs;
    this.rlyInviteCode = rlyInviteCode;
    this.rlyPrivacy = rlyPrivacy;
    this.rlyAgreement = rlyAgreement;
    this.rlyContactUs = rlyContactUs;
    this.rlyEsc = rlyEsc;
    this.imvChat = imvChat;
    this.clhRoot = clhRoot;
    this.avatarImage = avatarImage;
    this.nickNameText = nickNameText;
    this.userIdText = userIdText;
  }

  public abstract void setVm(@Nullable ProfileViewModel vm);

  @Nullable
  public ProfileViewModel getVm() {
    return mVm;
  }
}
