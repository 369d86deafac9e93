/*
 * Turns data binding requests for this module's layouts into concrete binding objects. A layout
 * resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a case number from 1 to 55. The
 * single-view getDataBinder then checks the root view's tag against the one string accepted for
 * that layout and builds the matching binding class. InnerLayoutIdLookup goes the other way, from
 * such a tag back to the resource id, and InnerBrLookup turns binding-variable ids into names.
 * Layouts missing from these tables produce null or 0, and collectDependencies returns two further
 * mappers with tables of their own; all tables are static, filled when the classes load and only
 * read by the methods shown.
 */
package com.priroren.kxssp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.databinding.ActivityMainBindingImpl;
import com.priroren.kxssp.databinding.ActivitySplashBindingImpl;
import com.priroren.kxssp.databinding.DialogCommentBindingImpl;
import com.priroren.kxssp.databinding.FragmentAboutBindingImpl;
import com.priroren.kxssp.databinding.FragmentCustomVideoBindingImpl;
import com.priroren.kxssp.databinding.FragmentDramaSelectBindingImpl;
import com.priroren.kxssp.databinding.FragmentFakeInstallBindingImpl;
import com.priroren.kxssp.databinding.FragmentFakeVideoBindingImpl;
import com.priroren.kxssp.databinding.FragmentFakeWithdrawBindingImpl;
import com.priroren.kxssp.databinding.FragmentFillcodeBindingImpl;
import com.priroren.kxssp.databinding.FragmentFilmFavoriteBindingImpl;
import com.priroren.kxssp.databinding.FragmentFilmHomeBindingImpl;
import com.priroren.kxssp.databinding.FragmentFilmNewBindingImpl;
import com.priroren.kxssp.databinding.FragmentFilmPlayBindingImpl;
import com.priroren.kxssp.databinding.FragmentFilmSearchBindingImpl;
import com.priroren.kxssp.databinding.FragmentFriendsBindingImpl;
import com.priroren.kxssp.databinding.FragmentHomeBindingImpl;
import com.priroren.kxssp.databinding.FragmentInnerVideoBindingImpl;
import com.priroren.kxssp.databinding.FragmentInviteMoneyBindingImpl;
import com.priroren.kxssp.databinding.FragmentInviteWithdrawBindingImpl;
import com.priroren.kxssp.databinding.FragmentInviteWithdrawRecordBindingImpl;
import com.priroren.kxssp.databinding.FragmentOneBindingImpl;
import com.priroren.kxssp.databinding.FragmentProfileBindingImpl;
import com.priroren.kxssp.databinding.FragmentPunchBindingImpl;
import com.priroren.kxssp.databinding.FragmentTaskBindingImpl;
import com.priroren.kxssp.databinding.FragmentUnregisteredBindingImpl;
import com.priroren.kxssp.databinding.FragmentWithdrawBindingImpl;
import com.priroren.kxssp.databinding.FragmentWithdrawRecordBindingImpl;
import com.priroren.kxssp.databinding.FragmentWithdrawYbBindingImpl;
import com.priroren.kxssp.databinding.LocalConfigBindingImpl;
import com.priroren.kxssp.databinding.OverlayExtraRewardBindingImpl;
import com.priroren.kxssp.databinding.OverlayGuideBindingImpl;
import com.priroren.kxssp.databinding.OverlayGuideOpenBindingImpl;
import com.priroren.kxssp.databinding.OverlayPrivacyAgreementBindingImpl;
import com.priroren.kxssp.databinding.OverlayPunchRulerBindingImpl;
import com.priroren.kxssp.databinding.OverlayPunchTipsBindingImpl;
import com.priroren.kxssp.databinding.OverlayRewardBindingImpl;
import com.priroren.kxssp.databinding.OverlayVideoYbBindingImpl;
import com.priroren.kxssp.databinding.OverlayWechatBindingImpl;
import com.priroren.kxssp.databinding.OverlayWithdrawTimerBindingImpl;
import com.priroren.kxssp.databinding.OverlayYbWithdrawBindingImpl;
import com.priroren.kxssp.databinding.PopupLockRewardBindingImpl;
import com.priroren.kxssp.databinding.PopupNotEnoughBindingImpl;
import com.priroren.kxssp.databinding.PopupRewardBindingImpl;
import com.priroren.kxssp.databinding.PopupRulerBindingImpl;
import com.priroren.kxssp.databinding.PopupSignBindingImpl;
import com.priroren.kxssp.databinding.PopupTaxRateBindingImpl;
import com.priroren.kxssp.databinding.PopupWechatWithdrawNoticesBindingImpl;
import com.priroren.kxssp.databinding.PopupWithdrawSuccessBindingImpl;
import com.priroren.kxssp.databinding.PopupYbWithdrawSuccessBindingImpl;
import com.priroren.kxssp.databinding.PopupYbWithdrawTipsBindingImpl;
import com.priroren.kxssp.databinding.UpgradeBindingImpl;
import com.priroren.kxssp.databinding.UpgradeMustBindingImpl;
import com.priroren.kxssp.databinding.ViewControllerBindingImpl;
import com.priroren.kxssp.databinding.WebLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method answers only for entries in its own tables. A null or 0 result means the id or tag
 * is not listed here and is not an error. A listed layout whose root view carries a missing or
 * wrong tag raises an exception instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers run without gaps from 1 to 55, and 0 is never assigned. SparseIntArray.get
   * returns 0 for a key it does not hold, and getDataBinder treats any value that is not above 0
   * as an unknown layout. Adding a layout takes a new number here, a table entry, a switch case
   * and a tag in InnerLayoutIdLookup, all kept in step.
   */
  private static final int LAYOUT_OVERLAYPRIVACYAGREEMENT = 1;

  private static final int LAYOUT_UPGRADE = 2;

  private static final int LAYOUT_UPGRADEMUST = 3;

  private static final int LAYOUT_WEBLAYOUT = 4;

  /**
   * A lookup of R.layout.activity_main returns 5, and 5 selects the case that builds
   * ActivityMainBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_DIALOGCOMMENT = 7;

  private static final int LAYOUT_FRAGMENTABOUT = 8;

  private static final int LAYOUT_FRAGMENTCUSTOMVIDEO = 9;

  private static final int LAYOUT_FRAGMENTDRAMASELECT = 10;

  private static final int LAYOUT_FRAGMENTFAKEINSTALL = 11;

  private static final int LAYOUT_FRAGMENTFAKEVIDEO = 12;

  private static final int LAYOUT_FRAGMENTFAKEWITHDRAW = 13;

  private static final int LAYOUT_FRAGMENTFILLCODE = 14;

  private static final int LAYOUT_FRAGMENTFILMFAVORITE = 15;

  private static final int LAYOUT_FRAGMENTFILMHOME = 16;

  private static final int LAYOUT_FRAGMENTFILMNEW = 17;

  private static final int LAYOUT_FRAGMENTFILMPLAY = 18;

  private static final int LAYOUT_FRAGMENTFILMSEARCH = 19;

  private static final int LAYOUT_FRAGMENTFRIENDS = 20;

  /**
   * A lookup of R.layout.fragment_home returns 21, which the switch uses to pick the
   * FragmentHomeBindingImpl case.
   */
  private static final int LAYOUT_FRAGMENTHOME = 21;

  private static final int LAYOUT_FRAGMENTINNERVIDEO = 22;

  private static final int LAYOUT_FRAGMENTINVITEMONEY = 23;

  private static final int LAYOUT_FRAGMENTINVITEWITHDRAW = 24;

  private static final int LAYOUT_FRAGMENTINVITEWITHDRAWRECORD = 25;

  private static final int LAYOUT_FRAGMENTONE = 26;

  private static final int LAYOUT_FRAGMENTPROFILE = 27;

  private static final int LAYOUT_FRAGMENTPUNCH = 28;

  private static final int LAYOUT_FRAGMENTTASK = 29;

  private static final int LAYOUT_FRAGMENTUNREGISTERED = 30;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 31;

  private static final int LAYOUT_FRAGMENTWITHDRAWRECORD = 32;

  private static final int LAYOUT_FRAGMENTWITHDRAWYB = 33;

  /**
   * The number 34 links R.layout.local_config to the case that accepts only the tag
   * "layout/local_config_0".
   */
  private static final int LAYOUT_LOCALCONFIG = 34;

  private static final int LAYOUT_OVERLAYEXTRAREWARD = 35;

  private static final int LAYOUT_OVERLAYGUIDE = 36;

  private static final int LAYOUT_OVERLAYGUIDEOPEN = 37;

  private static final int LAYOUT_OVERLAYPUNCHRULER = 38;

  private static final int LAYOUT_OVERLAYPUNCHTIPS = 39;

  private static final int LAYOUT_OVERLAYREWARD = 40;

  private static final int LAYOUT_OVERLAYVIDEOYB = 41;

  private static final int LAYOUT_OVERLAYWECHAT = 42;

  private static final int LAYOUT_OVERLAYWITHDRAWTIMER = 43;

  private static final int LAYOUT_OVERLAYYBWITHDRAW = 44;

  private static final int LAYOUT_POPUPLOCKREWARD = 45;

  private static final int LAYOUT_POPUPNOTENOUGH = 46;

  private static final int LAYOUT_POPUPREWARD = 47;

  private static final int LAYOUT_POPUPRULER = 48;

  private static final int LAYOUT_POPUPSIGN = 49;

  private static final int LAYOUT_POPUPTAXRATE = 50;

  private static final int LAYOUT_POPUPWECHATWITHDRAWNOTICES = 51;

  private static final int LAYOUT_POPUPWITHDRAWSUCCESS = 52;

  private static final int LAYOUT_POPUPYBWITHDRAWSUCCESS = 53;

  private static final int LAYOUT_POPUPYBWITHDRAWTIPS = 54;

  /**
   * This is the highest number, and it equals the initial capacity of 55 given to the table below.
   */
  private static final int LAYOUT_VIEWCONTROLLER = 55;

  /**
   * Maps R.layout resource ids to the short case numbers above, so the switch in getDataBinder can
   * branch on 1 to 55 instead of on the resource ids. The capacity of 55 is an initial size;
   * SparseIntArray grows if more entries are put in.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Runs once when the class loads, before any method can read the table. Each of the 55 lines
    // pairs one layout resource with one case number, and each number is used exactly once. So no
    // two layouts share a case, and every stored value is above 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.__overlay_privacy_agreement, LAYOUT_OVERLAYPRIVACYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.__upgrade, LAYOUT_UPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.__upgrade_must, LAYOUT_UPGRADEMUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.__web_layout, LAYOUT_WEBLAYOUT);
    // For example, getDataBinder(component, view, R.layout.activity_main) reads 5 here and reaches
    // the activity_main case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment, LAYOUT_DIALOGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_video, LAYOUT_FRAGMENTCUSTOMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_select, LAYOUT_FRAGMENTDRAMASELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fake_install, LAYOUT_FRAGMENTFAKEINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fake_video, LAYOUT_FRAGMENTFAKEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fake_withdraw, LAYOUT_FRAGMENTFAKEWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fillcode, LAYOUT_FRAGMENTFILLCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_film_favorite, LAYOUT_FRAGMENTFILMFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_film_home, LAYOUT_FRAGMENTFILMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_film_new, LAYOUT_FRAGMENTFILMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_film_play, LAYOUT_FRAGMENTFILMPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_film_search, LAYOUT_FRAGMENTFILMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friends, LAYOUT_FRAGMENTFRIENDS);
    // Value 21 stored here is what steers R.layout.fragment_home to FragmentHomeBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inner_video, LAYOUT_FRAGMENTINNERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_money, LAYOUT_FRAGMENTINVITEMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_withdraw, LAYOUT_FRAGMENTINVITEWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_withdraw_record, LAYOUT_FRAGMENTINVITEWITHDRAWRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one, LAYOUT_FRAGMENTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch, LAYOUT_FRAGMENTPUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task, LAYOUT_FRAGMENTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unregistered, LAYOUT_FRAGMENTUNREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_record, LAYOUT_FRAGMENTWITHDRAWRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_yb, LAYOUT_FRAGMENTWITHDRAWYB);
    // R.layout.local_config is stored with value 34, matching LAYOUT_LOCALCONFIG.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_config, LAYOUT_LOCALCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_extra_reward, LAYOUT_OVERLAYEXTRAREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_guide, LAYOUT_OVERLAYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_guide_open, LAYOUT_OVERLAYGUIDEOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_punch_ruler, LAYOUT_OVERLAYPUNCHRULER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_punch_tips, LAYOUT_OVERLAYPUNCHTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_reward, LAYOUT_OVERLAYREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_video_yb, LAYOUT_OVERLAYVIDEOYB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_wechat, LAYOUT_OVERLAYWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_withdraw_timer, LAYOUT_OVERLAYWITHDRAWTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_yb_withdraw, LAYOUT_OVERLAYYBWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_lock_reward, LAYOUT_POPUPLOCKREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_not_enough, LAYOUT_POPUPNOTENOUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_reward, LAYOUT_POPUPREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_ruler, LAYOUT_POPUPRULER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_sign, LAYOUT_POPUPSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_tax_rate, LAYOUT_POPUPTAXRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_wechat_withdraw_notices, LAYOUT_POPUPWECHATWITHDRAWNOTICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_withdraw_success, LAYOUT_POPUPWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_yb_withdraw_success, LAYOUT_POPUPYBWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_yb_withdraw_tips, LAYOUT_POPUPYBWITHDRAWTIPS);
    // The last entry stores 55, so the values in the table run 1 through 55 with no gaps.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_controller, LAYOUT_VIEWCONTROLLER);
  }

  /**
   * Single-root path: takes a layout id and the root view inflated from it, and returns that
   * layout's binding. The component is passed unchanged to the binding's constructor. Trace:
   * layoutId = R.layout.fragment_home gives 21. If the root's tag is "layout/fragment_home_0", a
   * FragmentHomeBindingImpl is built around view; any other tag raises IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0. That fails the check below, so the method
    // drops through to the final return null. This covers layouts that belong to the mappers from
    // collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed here, so an untagged view of
      // an unlisted layout still returns null without an exception. view is dereferenced directly,
      // so passing a null view for a listed layout throws NullPointerException.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag is a hard error, unlike an unlisted layout. This
      // RuntimeException is thrown before any case is chosen, so it does not name the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: compare the tag with one expected string, build the
      // binding on a match, otherwise throw. Since each case ends in a return or a throw, no case
      // falls through into the next. The table above only yields numbers that have a case here.
      switch(localizedLayoutId) {
        case LAYOUT_OVERLAYPRIVACYAGREEMENT: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // fails the comparison and reaches the throw without a ClassCastException. Both leading
          // underscores of the layout name are part of the accepted string.
          if ("layout/__overlay_privacy_agreement_0".equals(tag)) {
            return new OverlayPrivacyAgreementBindingImpl(component, view);
          }
          // Concatenation calls toString on the tag, so the message shows whatever object was
          // actually found on the view.
          throw new IllegalArgumentException("The tag for __overlay_privacy_agreement is invalid. Received: " + tag);
        }
        // Case 2: only the exact string "layout/__upgrade_0" is accepted. "layout/__upgrade_1" or
        // "layout/upgrade_0" would both throw.
        case LAYOUT_UPGRADE: {
          if ("layout/__upgrade_0".equals(tag)) {
            return new UpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for __upgrade is invalid. Received: " + tag);
        }
        // The expected tag "layout/__upgrade_must_0" shares its opening with the __upgrade tag.
        // Exact equality keeps the two apart, where a prefix match would not.
        case LAYOUT_UPGRADEMUST: {
          if ("layout/__upgrade_must_0".equals(tag)) {
            return new UpgradeMustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for __upgrade_must is invalid. Received: " + tag);
        }
        // Case 4 builds WebLayoutBindingImpl, and the same view is wrapped without being copied or
        // inflated again.
        case LAYOUT_WEBLAYOUT: {
          if ("layout/__web_layout_0".equals(tag)) {
            return new WebLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for __web_layout is invalid. Received: " + tag);
        }
        // Case 5, reached from R.layout.activity_main. The tag "layout/activity_main_0" gives an
        // ActivityMainBindingImpl; a tag such as "layout/activity_splash_0" on this view throws
        // and names activity_main in the message.
        case LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // The layout id chooses which tag is acceptable. So a dialog_comment root with a correct
        // tag still fails if the caller passes another layout's id.
        case LAYOUT_DIALOGCOMMENT: {
          if ("layout/dialog_comment_0".equals(tag)) {
            return new DialogCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCUSTOMVIDEO: {
          if ("layout/fragment_custom_video_0".equals(tag)) {
            return new FragmentCustomVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_video is invalid. Received: " + tag);
        }
        // Case 10 accepts only "layout/fragment_drama_select_0". The tag strings here must match
        // the keys in InnerLayoutIdLookup character for character, or getLayoutId and
        // getDataBinder will disagree.
        case LAYOUT_FRAGMENTDRAMASELECT: {
          if ("layout/fragment_drama_select_0".equals(tag)) {
            return new FragmentDramaSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_select is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFAKEINSTALL: {
          if ("layout/fragment_fake_install_0".equals(tag)) {
            return new FragmentFakeInstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fake_install is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFAKEVIDEO: {
          if ("layout/fragment_fake_video_0".equals(tag)) {
            return new FragmentFakeVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fake_video is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFAKEWITHDRAW: {
          if ("layout/fragment_fake_withdraw_0".equals(tag)) {
            return new FragmentFakeWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fake_withdraw is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFILLCODE: {
          if ("layout/fragment_fillcode_0".equals(tag)) {
            return new FragmentFillcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fillcode is invalid. Received: " + tag);
        }
        // Case 15: R.layout.fragment_film_favorite maps to 15, and the check then expects
        // "layout/fragment_film_favorite_0".
        case LAYOUT_FRAGMENTFILMFAVORITE: {
          if ("layout/fragment_film_favorite_0".equals(tag)) {
            return new FragmentFilmFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_film_favorite is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFILMHOME: {
          if ("layout/fragment_film_home_0".equals(tag)) {
            return new FragmentFilmHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_film_home is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFILMNEW: {
          if ("layout/fragment_film_new_0".equals(tag)) {
            return new FragmentFilmNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_film_new is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFILMPLAY: {
          if ("layout/fragment_film_play_0".equals(tag)) {
            return new FragmentFilmPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_film_play is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFILMSEARCH: {
          if ("layout/fragment_film_search_0".equals(tag)) {
            return new FragmentFilmSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_film_search is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFRIENDS: {
          if ("layout/fragment_friends_0".equals(tag)) {
            return new FragmentFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friends is invalid. Received: " + tag);
        }
        // Case 21, the fragment_home example traced in the method comment above.
        case LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTINNERVIDEO: {
          if ("layout/fragment_inner_video_0".equals(tag)) {
            return new FragmentInnerVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inner_video is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTINVITEMONEY: {
          if ("layout/fragment_invite_money_0".equals(tag)) {
            return new FragmentInviteMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_money is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTINVITEWITHDRAW: {
          if ("layout/fragment_invite_withdraw_0".equals(tag)) {
            return new FragmentInviteWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_withdraw is invalid. Received: " + tag);
        }
        // The longest tag, "layout/fragment_invite_withdraw_record_0", still has to match exactly.
        // "layout/fragment_invite_withdraw_0" belongs to case 24 and fails here.
        case LAYOUT_FRAGMENTINVITEWITHDRAWRECORD: {
          if ("layout/fragment_invite_withdraw_record_0".equals(tag)) {
            return new FragmentInviteWithdrawRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_withdraw_record is invalid. Received: " + tag);
        }
        // Case 26 builds FragmentOneBindingImpl for the tag "layout/fragment_one_0".
        case LAYOUT_FRAGMENTONE: {
          if ("layout/fragment_one_0".equals(tag)) {
            return new FragmentOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_one is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPUNCH: {
          if ("layout/fragment_punch_0".equals(tag)) {
            return new FragmentPunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_punch is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTASK: {
          if ("layout/fragment_task_0".equals(tag)) {
            return new FragmentTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUNREGISTERED: {
          if ("layout/fragment_unregistered_0".equals(tag)) {
            return new FragmentUnregisteredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unregistered is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTWITHDRAW: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTWITHDRAWRECORD: {
          if ("layout/fragment_withdraw_record_0".equals(tag)) {
            return new FragmentWithdrawRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_record is invalid. Received: " + tag);
        }
        // Case 33 accepts the tag "layout/fragment_withdraw_yb_0", while
        // "layout/fragment_withdraw_0" belongs to case 31. An exchanged tag throws
        // IllegalArgumentException rather than building the wrong binding class.
        case LAYOUT_FRAGMENTWITHDRAWYB: {
          if ("layout/fragment_withdraw_yb_0".equals(tag)) {
            return new FragmentWithdrawYbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_yb is invalid. Received: " + tag);
        }
        // Case 34, reached from R.layout.local_config. Only "layout/local_config_0" builds
        // LocalConfigBindingImpl.
        case LAYOUT_LOCALCONFIG: {
          if ("layout/local_config_0".equals(tag)) {
            return new LocalConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_config is invalid. Received: " + tag);
        }
        case LAYOUT_OVERLAYEXTRAREWARD: {
          if ("layout/overlay_extra_reward_0".equals(tag)) {
            return new OverlayExtraRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_extra_reward is invalid. Received: " + tag);
        }
        case LAYOUT_OVERLAYGUIDE: {
          if ("layout/overlay_guide_0".equals(tag)) {
            return new OverlayGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_guide is invalid. Received: " + tag);
        }
        // overlay_guide_open has its own tag and number, 37, separate from overlay_guide's 36.
        // Equality keeps the shorter tag from matching here.
        case LAYOUT_OVERLAYGUIDEOPEN: {
          if ("layout/overlay_guide_open_0".equals(tag)) {
            return new OverlayGuideOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_guide_open is invalid. Received: " + tag);
        }
        case LAYOUT_OVERLAYPUNCHRULER: {
          if ("layout/overlay_punch_ruler_0".equals(tag)) {
            return new OverlayPunchRulerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_punch_ruler is invalid. Received: " + tag);
        }
        case LAYOUT_OVERLAYPUNCHTIPS: {
          if ("layout/overlay_punch_tips_0".equals(tag)) {
            return new OverlayPunchTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_punch_tips is invalid. Received: " + tag);
        }
        case LAYOUT_OVERLAYREWARD: {
          if ("layout/overlay_reward_0".equals(tag)) {
            return new OverlayRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_reward is invalid. Received: " + tag);
        }
        // Case 41 builds OverlayVideoYbBindingImpl when the tag is "layout/overlay_video_yb_0".
        case LAYOUT_OVERLAYVIDEOYB: {
          if ("layout/overlay_video_yb_0".equals(tag)) {
            return new OverlayVideoYbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_video_yb is invalid. Received: " + tag);
        }
        case LAYOUT_OVERLAYWECHAT: {
          if ("layout/overlay_wechat_0".equals(tag)) {
            return new OverlayWechatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_wechat is invalid. Received: " + tag);
        }
        case LAYOUT_OVERLAYWITHDRAWTIMER: {
          if ("layout/overlay_withdraw_timer_0".equals(tag)) {
            return new OverlayWithdrawTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_withdraw_timer is invalid. Received: " + tag);
        }
        case LAYOUT_OVERLAYYBWITHDRAW: {
          if ("layout/overlay_yb_withdraw_0".equals(tag)) {
            return new OverlayYbWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_yb_withdraw is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPLOCKREWARD: {
          if ("layout/popup_lock_reward_0".equals(tag)) {
            return new PopupLockRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_lock_reward is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPNOTENOUGH: {
          if ("layout/popup_not_enough_0".equals(tag)) {
            return new PopupNotEnoughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_not_enough is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPREWARD: {
          if ("layout/popup_reward_0".equals(tag)) {
            return new PopupRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_reward is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPRULER: {
          if ("layout/popup_ruler_0".equals(tag)) {
            return new PopupRulerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_ruler is invalid. Received: " + tag);
        }
        // Case 49: the tag "layout/popup_sign_0" gives a PopupSignBindingImpl. getLayoutId maps
        // the same string back to R.layout.popup_sign.
        case LAYOUT_POPUPSIGN: {
          if ("layout/popup_sign_0".equals(tag)) {
            return new PopupSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_sign is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPTAXRATE: {
          if ("layout/popup_tax_rate_0".equals(tag)) {
            return new PopupTaxRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_tax_rate is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPWECHATWITHDRAWNOTICES: {
          if ("layout/popup_wechat_withdraw_notices_0".equals(tag)) {
            return new PopupWechatWithdrawNoticesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_wechat_withdraw_notices is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPWITHDRAWSUCCESS: {
          if ("layout/popup_withdraw_success_0".equals(tag)) {
            return new PopupWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_withdraw_success is invalid. Received: " + tag);
        }
        // popup_yb_withdraw_success (53) and popup_withdraw_success (52) differ only by the yb
        // part. Each case accepts only its own full string.
        case LAYOUT_POPUPYBWITHDRAWSUCCESS: {
          if ("layout/popup_yb_withdraw_success_0".equals(tag)) {
            return new PopupYbWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_yb_withdraw_success is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPYBWITHDRAWTIPS: {
          if ("layout/popup_yb_withdraw_tips_0".equals(tag)) {
            return new PopupYbWithdrawTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_yb_withdraw_tips is invalid. Received: " + tag);
        }
        // Case 55, the last one, matching the largest value stored in INTERNAL_LAYOUT_ID_LOOKUP.
        case LAYOUT_VIEWCONTROLLER: {
          if ("layout/view_controller_0".equals(tag)) {
            return new ViewControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_controller is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning this class has no entry for the layout. Every
    // listed layout instead ends inside the switch with a return or a throw.
    return null;
  }

  /**
   * Multi-root path, for a layout inflated into several top-level views. Only the tag of views[0]
   * is inspected. No layout in this module has a case in the switch, so every listed layout passes
   * the tag check and returns null; a first view without a tag still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This guard keeps views[0] below from throwing ArrayIndexOutOfBoundsException on an empty
    // array. It returns null before the layout id is even looked up.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view path: an unlisted id gives 0 and goes straight to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null first element makes this call throw NullPointerException; the other elements of the
      // array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its layout resource id. "layout/popup_sign_0" returns
   * R.layout.popup_sign, while "layout/popup_sign_1" or any unlisted string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // The whole tag string is the key, so a tag with any extra or missing character is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // first. Android resource ids are never 0, so callers can read 0 as "not found".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR variable id into its name. 0 gives "_all" and 1 gives "vm"; any other id gives
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding two new mapper instances. Layouts from the base adapters
   * library and from the com.mivono.base module are resolved through those mappers' own tables,
   * never through the tables of this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This is the mapper of the com.mivono.base module. Its layouts are resolved there, not in
    // the tables of this class.
    result.add(new com.mivono.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from BR variable ids to their names, read only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 2 fits the two entries put in by the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These two are the only BR ids this mapper can name; convertBrIdToString returns null for
      // all others.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Tag-to-layout map, the reverse of INTERNAL_LAYOUT_ID_LOOKUP plus the switch. Each of the 55
   * tag strings accepted in getDataBinder is a key here and points at the same R.layout resource
   * that reaches that case. getLayoutId is the only method shown that reads it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 55 is only an initial size hint; the HashMap grows as entries are added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Keys have the form "layout/" + layout name + "_0". For example,
      // "layout/__overlay_privacy_agreement_0" maps to R.layout.__overlay_privacy_agreement, whose
      // case number is 1.
      sKeys.put("layout/__overlay_privacy_agreement_0", com.priroren.kxssp.R.layout.__overlay_privacy_agreement);
      sKeys.put("layout/__upgrade_0", com.priroren.kxssp.R.layout.__upgrade);
      sKeys.put("layout/__upgrade_must_0", com.priroren.kxssp.R.layout.__upgrade_must);
      sKeys.put("layout/__web_layout_0", com.priroren.kxssp.R.layout.__web_layout);
      // getLayoutId("layout/activity_main_0") returns R.layout.activity_main. Feeding that id back
      // into getDataBinder gives case 5.
      sKeys.put("layout/activity_main_0", com.priroren.kxssp.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.priroren.kxssp.R.layout.activity_splash);
      sKeys.put("layout/dialog_comment_0", com.priroren.kxssp.R.layout.dialog_comment);
      sKeys.put("layout/fragment_about_0", com.priroren.kxssp.R.layout.fragment_about);
      sKeys.put("layout/fragment_custom_video_0", com.priroren.kxssp.R.layout.fragment_custom_video);
      sKeys.put("layout/fragment_drama_select_0", com.priroren.kxssp.R.layout.fragment_drama_select);
      sKeys.put("layout/fragment_fake_install_0", com.priroren.kxssp.R.layout.fragment_fake_install);
      sKeys.put("layout/fragment_fake_video_0", com.priroren.kxssp.R.layout.fragment_fake_video);
      sKeys.put("layout/fragment_fake_withdraw_0", com.priroren.kxssp.R.layout.fragment_fake_withdraw);
      sKeys.put("layout/fragment_fillcode_0", com.priroren.kxssp.R.layout.fragment_fillcode);
      sKeys.put("layout/fragment_film_favorite_0", com.priroren.kxssp.R.layout.fragment_film_favorite);
      sKeys.put("layout/fragment_film_home_0", com.priroren.kxssp.R.layout.fragment_film_home);
      sKeys.put("layout/fragment_film_new_0", com.priroren.kxssp.R.layout.fragment_film_new);
      sKeys.put("layout/fragment_film_play_0", com.priroren.kxssp.R.layout.fragment_film_play);
      sKeys.put("layout/fragment_film_search_0", com.priroren.kxssp.R.layout.fragment_film_search);
      sKeys.put("layout/fragment_friends_0", com.priroren.kxssp.R.layout.fragment_friends);
      // The fragment_home entry closes the round trip traced in getDataBinder: tag to resource id
      // here, resource id to case 21 there.
      sKeys.put("layout/fragment_home_0", com.priroren.kxssp.R.layout.fragment_home);
      sKeys.put("layout/fragment_inner_video_0", com.priroren.kxssp.R.layout.fragment_inner_video);
      sKeys.put("layout/fragment_invite_money_0", com.priroren.kxssp.R.layout.fragment_invite_money);
      sKeys.put("layout/fragment_invite_withdraw_0", com.priroren.kxssp.R.layout.fragment_invite_withdraw);
      sKeys.put("layout/fragment_invite_withdraw_record_0", com.priroren.kxssp.R.layout.fragment_invite_withdraw_record);
      sKeys.put("layout/fragment_one_0", com.priroren.kxssp.R.layout.fragment_one);
      sKeys.put("layout/fragment_profile_0", com.priroren.kxssp.R.layout.fragment_profile);
      sKeys.put("layout/fragment_punch_0", com.priroren.kxssp.R.layout.fragment_punch);
      sKeys.put("layout/fragment_task_0", com.priroren.kxssp.R.layout.fragment_task);
      sKeys.put("layout/fragment_unregistered_0", com.priroren.kxssp.R.layout.fragment_unregistered);
      sKeys.put("layout/fragment_withdraw_0", com.priroren.kxssp.R.layout.fragment_withdraw);
      sKeys.put("layout/fragment_withdraw_record_0", com.priroren.kxssp.R.layout.fragment_withdraw_record);
      sKeys.put("layout/fragment_withdraw_yb_0", com.priroren.kxssp.R.layout.fragment_withdraw_yb);
      // local_config is looked up by "layout/local_config_0", the same literal its case in
      // getDataBinder checks.
      sKeys.put("layout/local_config_0", com.priroren.kxssp.R.layout.local_config);
      sKeys.put("layout/overlay_extra_reward_0", com.priroren.kxssp.R.layout.overlay_extra_reward);
      sKeys.put("layout/overlay_guide_0", com.priroren.kxssp.R.layout.overlay_guide);
      sKeys.put("layout/overlay_guide_open_0", com.priroren.kxssp.R.layout.overlay_guide_open);
      sKeys.put("layout/overlay_punch_ruler_0", com.priroren.kxssp.R.layout.overlay_punch_ruler);
      sKeys.put("layout/overlay_punch_tips_0", com.priroren.kxssp.R.layout.overlay_punch_tips);
      sKeys.put("layout/overlay_reward_0", com.priroren.kxssp.R.layout.overlay_reward);
      sKeys.put("layout/overlay_video_yb_0", com.priroren.kxssp.R.layout.overlay_video_yb);
      sKeys.put("layout/overlay_wechat_0", com.priroren.kxssp.R.layout.overlay_wechat);
      sKeys.put("layout/overlay_withdraw_timer_0", com.priroren.kxssp.R.layout.overlay_withdraw_timer);
      sKeys.put("layout/overlay_yb_withdraw_0", com.priroren.kxssp.R.layout.overlay_yb_withdraw);
      sKeys.put("layout/popup_lock_reward_0", com.priroren.kxssp.R.layout.popup_lock_reward);
      sKeys.put("layout/popup_not_enough_0", com.priroren.kxssp.R.layout.popup_not_enough);
      sKeys.put("layout/popup_reward_0", com.priroren.kxssp.R.layout.popup_reward);
      sKeys.put("layout/popup_ruler_0", com.priroren.kxssp.R.layout.popup_ruler);
      // getLayoutId("layout/popup_sign_0") returns R.layout.popup_sign, the example used on
      // getLayoutId.
      sKeys.put("layout/popup_sign_0", com.priroren.kxssp.R.layout.popup_sign);
      sKeys.put("layout/popup_tax_rate_0", com.priroren.kxssp.R.layout.popup_tax_rate);
      sKeys.put("layout/popup_wechat_withdraw_notices_0", com.priroren.kxssp.R.layout.popup_wechat_withdraw_notices);
      sKeys.put("layout/popup_withdraw_success_0", com.priroren.kxssp.R.layout.popup_withdraw_success);
      sKeys.put("layout/popup_yb_withdraw_success_0", com.priroren.kxssp.R.layout.popup_yb_withdraw_success);
      sKeys.put("layout/popup_yb_withdraw_tips_0", com.priroren.kxssp.R.layout.popup_yb_withdraw_tips);
      // This last entry matches case 55 in getDataBinder and completes the 55 keys.
      sKeys.put("layout/view_controller_0", com.priroren.kxssp.R.layout.view_controller);
    }
  }
}
