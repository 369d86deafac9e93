package com.priroren.kxssp;

/**
 * Holds 577 int constants, one per layout name, with no methods or instance state. Every value is
 * a compile-time constant, so Java copies it into each class that reads it at compile time; a
 * changed value here does not reach an already compiled caller until that caller is rebuilt. The
 * values are unique and run up by exactly one per field, in the same order as the names, from
 * 0x7f0b0000 to 0x7f0b0240. Any constant added must keep that uniqueness.
 */
public final class R$layout {
  /**
   * The first and lowest value of the table. Each later field's offset from this value equals its
   * zero-based position in the list. The names begin with two underscores and still come before
   * every abc_ name, because the underscore character (0x5F) sorts below lowercase letters (0x61
   * and up).
   */
  public static final int __ad_container_light = 0x7f0b0000;

  public static final int __ad_container_normal = 0x7f0b0001;

  public static final int __ad_native_template2 = 0x7f0b0002;

  public static final int __download_progress = 0x7f0b0003;

  public static final int __fake_wechat = 0x7f0b0004;

  public static final int __loading = 0x7f0b0005;

  public static final int __overlay_privacy_agreement = 0x7f0b0006;

  public static final int __read_new_seekbar_sdk = 0x7f0b0007;

  public static final int __toast = 0x7f0b0008;

  public static final int __upgrade = 0x7f0b0009;

  /**
   * Worked example of position arithmetic: 0x7f0b000a minus 0x7f0b0000 is 10, so __upgrade_must is
   * the eleventh constant. It follows __upgrade because a name that is a prefix of another sorts
   * first.
   */
  public static final int __upgrade_must = 0x7f0b000a;

  public static final int __web_layout = 0x7f0b000b;

  /**
   * The abc_ group starts at offset 0x0c, so exactly twelve names beginning with an underscore
   * come before it.
   */
  public static final int abc_action_bar_title_item = 0x7f0b000c;

  public static final int abc_action_bar_up_container = 0x7f0b000d;

  public static final int abc_action_menu_item_layout = 0x7f0b000e;

  public static final int abc_action_menu_layout = 0x7f0b000f;

  public static final int abc_action_mode_bar = 0x7f0b0010;

  public static final int abc_action_mode_close_item_material = 0x7f0b0011;

  public static final int abc_activity_chooser_view = 0x7f0b0012;

  public static final int abc_activity_chooser_view_list_item = 0x7f0b0013;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0014;

  public static final int abc_alert_dialog_material = 0x7f0b0015;

  public static final int abc_alert_dialog_title_material = 0x7f0b0016;

  public static final int abc_cascading_menu_item_layout = 0x7f0b0017;

  public static final int abc_dialog_title_material = 0x7f0b0018;

  public static final int abc_expanded_menu_layout = 0x7f0b0019;

  public static final int abc_list_menu_item_checkbox = 0x7f0b001a;

  public static final int abc_list_menu_item_icon = 0x7f0b001b;

  public static final int abc_list_menu_item_layout = 0x7f0b001c;

  public static final int abc_list_menu_item_radio = 0x7f0b001d;

  public static final int abc_popup_menu_header_item_layout = 0x7f0b001e;

  public static final int abc_popup_menu_item_layout = 0x7f0b001f;

  public static final int abc_screen_content_include = 0x7f0b0020;

  public static final int abc_screen_simple = 0x7f0b0021;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0022;

  public static final int abc_screen_toolbar = 0x7f0b0023;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0024;

  public static final int abc_search_view = 0x7f0b0025;

  public static final int abc_select_dialog_material = 0x7f0b0026;

  public static final int abc_tooltip = 0x7f0b0027;

  public static final int activity_download_confirm_dialog = 0x7f0b0028;

  public static final int activity_main = 0x7f0b0029;

  public static final int activity_simulate = 0x7f0b002a;

  public static final int activity_splash = 0x7f0b002b;

  public static final int animate_red = 0x7f0b002c;

  public static final int animate_yb = 0x7f0b002d;

  public static final int applog_activity_simulate = 0x7f0b002e;

  public static final int barrage = 0x7f0b002f;

  /**
   * Sorted after barrage because the two names first differ at their third character, and 'r'
   * comes before 's'. The double underscore inside this name has no effect on its position
   * relative to barrage.
   */
  public static final int base__toast = 0x7f0b0030;

  public static final int custom_dialog = 0x7f0b0031;

  public static final int design_bottom_navigation_item = 0x7f0b0032;

  public static final int design_bottom_sheet_dialog = 0x7f0b0033;

  public static final int design_layout_snackbar = 0x7f0b0034;

  public static final int design_layout_snackbar_include = 0x7f0b0035;

  public static final int design_layout_tab_icon = 0x7f0b0036;

  public static final int design_layout_tab_text = 0x7f0b0037;

  public static final int design_menu_item_action_area = 0x7f0b0038;

  public static final int design_navigation_item = 0x7f0b0039;

  public static final int design_navigation_item_header = 0x7f0b003a;

  public static final int design_navigation_item_separator = 0x7f0b003b;

  public static final int design_navigation_item_subheader = 0x7f0b003c;

  public static final int design_navigation_menu = 0x7f0b003d;

  public static final int design_navigation_menu_item = 0x7f0b003e;

  public static final int design_text_input_password_icon = 0x7f0b003f;

  public static final int dialog_comment = 0x7f0b0040;

  public static final int download_confirm_dialog = 0x7f0b0041;

  public static final int float_bar = 0x7f0b0042;

  public static final int fragment_about = 0x7f0b0043;

  public static final int fragment_custom_video = 0x7f0b0044;

  public static final int fragment_drama_select = 0x7f0b0045;

  public static final int fragment_fake_install = 0x7f0b0046;

  public static final int fragment_fake_video = 0x7f0b0047;

  public static final int fragment_fake_withdraw = 0x7f0b0048;

  public static final int fragment_fillcode = 0x7f0b0049;

  public static final int fragment_film_favorite = 0x7f0b004a;

  public static final int fragment_film_home = 0x7f0b004b;

  public static final int fragment_film_new = 0x7f0b004c;

  public static final int fragment_film_play = 0x7f0b004d;

  public static final int fragment_film_search = 0x7f0b004e;

  public static final int fragment_friends = 0x7f0b004f;

  public static final int fragment_home = 0x7f0b0050;

  public static final int fragment_inner_video = 0x7f0b0051;

  public static final int fragment_invite_money = 0x7f0b0052;

  public static final int fragment_invite_withdraw = 0x7f0b0053;

  public static final int fragment_invite_withdraw_record = 0x7f0b0054;

  public static final int fragment_one = 0x7f0b0055;

  public static final int fragment_profile = 0x7f0b0056;

  public static final int fragment_punch = 0x7f0b0057;

  public static final int fragment_task = 0x7f0b0058;

  public static final int fragment_unregistered = 0x7f0b0059;

  public static final int fragment_withdraw = 0x7f0b005a;

  public static final int fragment_withdraw_record = 0x7f0b005b;

  public static final int fragment_withdraw_yb = 0x7f0b005c;

  public static final int hiad_activity_compliance = 0x7f0b005d;

  public static final int hiad_activity_feedback = 0x7f0b005e;

  public static final int hiad_advertiser_info_dialog = 0x7f0b005f;

  public static final int hiad_ar_view = 0x7f0b0060;

  public static final int hiad_choices_feedback = 0x7f0b0061;

  public static final int hiad_choices_item = 0x7f0b0062;

  public static final int hiad_choices_whythisad = 0x7f0b0063;

  public static final int hiad_choices_whythisad_root = 0x7f0b0064;

  public static final int hiad_choices_wrapper = 0x7f0b0065;

  public static final int hiad_complain_viewstub = 0x7f0b0066;

  public static final int hiad_compliance_choice_view = 0x7f0b0067;

  public static final int hiad_feedback_unlike_label_item = 0x7f0b0068;

  public static final int hiad_feedback_view = 0x7f0b0069;

  public static final int hiad_layout_splash_pro = 0x7f0b006a;

  public static final int hiad_layout_splash_swipe = 0x7f0b006b;

  public static final int hiad_layout_splash_swipe_click = 0x7f0b006c;

  public static final int hiad_layout_splash_twist = 0x7f0b006d;

  public static final int hiad_layout_splash_twist_click = 0x7f0b006e;

  public static final int hiad_loading_dialog_content = 0x7f0b006f;

  public static final int hiad_native_pure_video_view = 0x7f0b0070;

  public static final int hiad_native_video_control_panel = 0x7f0b0071;

  public static final int hiad_native_video_view = 0x7f0b0072;

  public static final int hiad_open_app_dialog = 0x7f0b0073;

  public static final int hiad_permission_dialog_child_item = 0x7f0b0074;

  public static final int hiad_permission_dialog_cotent = 0x7f0b0075;

  public static final int hiad_permission_dialog_parent_item = 0x7f0b0076;

  public static final int hiad_placement_pure_video_view = 0x7f0b0077;

  public static final int hiad_splash_ad_source = 0x7f0b0078;

  public static final int hiad_splash_ad_source_with_click = 0x7f0b0079;

  public static final int hiad_splash_linked_video_view = 0x7f0b007a;

  public static final int hiad_surfaceview_video = 0x7f0b007b;

  public static final int hiad_view_adchoice_root = 0x7f0b007c;

  public static final int hiad_view_banner_ad = 0x7f0b007d;

  public static final int hiad_view_image_ad = 0x7f0b007e;

  public static final int hiad_view_skip_button = 0x7f0b007f;

  public static final int hiad_view_splash_ad = 0x7f0b0080;

  public static final int hiad_view_stub_logo = 0x7f0b0081;

  public static final int hiad_view_tv_splash_ad = 0x7f0b0082;

  public static final int hiad_view_tv_splash_ad_elderly = 0x7f0b0083;

  public static final int hiad_view_video = 0x7f0b0084;

  public static final int hiad_whythisad_viewstub = 0x7f0b0085;

  public static final int hiad_window_image_layout = 0x7f0b0086;

  public static final int hiad_wls_view = 0x7f0b0087;

  public static final int item_comment = 0x7f0b0088;

  /**
   * The item_ group runs in order from 0x7f0b0088 through 0x7f0b0098, which is seventeen
   * consecutive values with no gaps.
   */
  public static final int item_drama_collect = 0x7f0b0089;

  public static final int item_drama_info = 0x7f0b008a;

  public static final int item_fake_withdraw = 0x7f0b008b;

  public static final int item_film = 0x7f0b008c;

  public static final int item_film_title = 0x7f0b008d;

  public static final int item_friend = 0x7f0b008e;

  public static final int item_history = 0x7f0b008f;

  public static final int item_invite_withdraw = 0x7f0b0090;

  public static final int item_invite_withdraw_record = 0x7f0b0091;

  public static final int item_punch = 0x7f0b0092;

  public static final int item_sign = 0x7f0b0093;

  public static final int item_task = 0x7f0b0094;

  public static final int item_video = 0x7f0b0095;

  public static final int item_withdraw = 0x7f0b0096;

  public static final int item_withdraw_record = 0x7f0b0097;

  public static final int item_yb_rate = 0x7f0b0098;

  /**
   * The ksad_ group starts here and is the longest run in the table, with 148 names ending at
   * 0x7f0b012c.
   */
  public static final int ksad_activity_ad_land_page = 0x7f0b0099;

  public static final int ksad_activity_ad_video_webview = 0x7f0b009a;

  public static final int ksad_activity_ad_webview = 0x7f0b009b;

  public static final int ksad_activity_apk_info_landscape = 0x7f0b009c;

  public static final int ksad_activity_feed_download = 0x7f0b009d;

  public static final int ksad_activity_fullscreen_video = 0x7f0b009e;

  public static final int ksad_activity_land_page_horizontal = 0x7f0b009f;

  public static final int ksad_activity_landpage = 0x7f0b00a0;

  public static final int ksad_activity_playable = 0x7f0b00a1;

  public static final int ksad_activity_reward_preview = 0x7f0b00a2;

  public static final int ksad_activity_reward_video = 0x7f0b00a3;

  public static final int ksad_activity_simple_ad_webview = 0x7f0b00a4;

  public static final int ksad_activity_title_bar = 0x7f0b00a5;

  public static final int ksad_ad_land_page_native = 0x7f0b00a6;

  public static final int ksad_ad_landingpage_layout = 0x7f0b00a7;

  public static final int ksad_ad_web_card_layout = 0x7f0b00a8;

  public static final int ksad_app_score = 0x7f0b00a9;

  public static final int ksad_author_icon = 0x7f0b00aa;

  public static final int ksad_auto_close = 0x7f0b00ab;

  public static final int ksad_card_tips = 0x7f0b00ac;

  public static final int ksad_common_app_card = 0x7f0b00ad;

  public static final int ksad_common_app_card_land = 0x7f0b00ae;

  public static final int ksad_content_alliance_toast = 0x7f0b00af;

  public static final int ksad_content_alliance_toast_2 = 0x7f0b00b0;

  public static final int ksad_content_alliance_toast_light = 0x7f0b00b1;

  public static final int ksad_datail_webview_container = 0x7f0b00b2;

  public static final int ksad_detail_webview = 0x7f0b00b3;

  public static final int ksad_download_dialog_layout = 0x7f0b00b4;

  public static final int ksad_download_progress_bar = 0x7f0b00b5;

  public static final int ksad_download_progress_layout = 0x7f0b00b6;

  public static final int ksad_draw_card_app = 0x7f0b00b7;

  public static final int ksad_draw_card_h5 = 0x7f0b00b8;

  public static final int ksad_draw_download_bar = 0x7f0b00b9;

  public static final int ksad_draw_layout = 0x7f0b00ba;

  public static final int ksad_draw_video_tailframe = 0x7f0b00bb;

  public static final int ksad_endcard_close_view = 0x7f0b00bc;

  public static final int ksad_feed_app_download = 0x7f0b00bd;

  public static final int ksad_feed_label_dislike = 0x7f0b00be;

  public static final int ksad_feed_open_h5 = 0x7f0b00bf;

  public static final int ksad_feed_shake = 0x7f0b00c0;

  public static final int ksad_feed_text_above_group_image = 0x7f0b00c1;

  public static final int ksad_feed_text_above_image = 0x7f0b00c2;

  public static final int ksad_feed_text_above_video = 0x7f0b00c3;

  public static final int ksad_feed_text_below_image = 0x7f0b00c4;

  public static final int ksad_feed_text_below_video = 0x7f0b00c5;

  public static final int ksad_feed_text_immerse_image = 0x7f0b00c6;

  public static final int ksad_feed_text_left_image = 0x7f0b00c7;

  public static final int ksad_feed_text_right_image = 0x7f0b00c8;

  public static final int ksad_feed_video = 0x7f0b00c9;

  public static final int ksad_feed_video_palyer_controller = 0x7f0b00ca;

  public static final int ksad_feed_webview = 0x7f0b00cb;

  public static final int ksad_fullscreen_detail_top_toolbar = 0x7f0b00cc;

  public static final int ksad_fullscreen_end_top_toolbar = 0x7f0b00cd;

  public static final int ksad_image_player_sweep = 0x7f0b00ce;

  public static final int ksad_install_dialog = 0x7f0b00cf;

  public static final int ksad_install_tips = 0x7f0b00d0;

  public static final int ksad_install_tips_bottom = 0x7f0b00d1;

  public static final int ksad_interstitial = 0x7f0b00d2;

  public static final int ksad_interstitial_aggregate_manual_tips = 0x7f0b00d3;

  public static final int ksad_interstitial_download = 0x7f0b00d4;

  public static final int ksad_interstitial_exit_intercept_dialog = 0x7f0b00d5;

  public static final int ksad_interstitial_horizontal = 0x7f0b00d6;

  public static final int ksad_interstitial_left_slide_to_next = 0x7f0b00d7;

  public static final int ksad_interstitial_multi_ad = 0x7f0b00d8;

  public static final int ksad_interstitial_native = 0x7f0b00d9;

  public static final int ksad_interstitial_native_above = 0x7f0b00da;

  public static final int ksad_interstitial_native_element = 0x7f0b00db;

  public static final int ksad_interstitial_right_slide_to_return = 0x7f0b00dc;

  public static final int ksad_interstitial_toast_layout = 0x7f0b00dd;

  public static final int ksad_interstitial_vertical = 0x7f0b00de;

  public static final int ksad_layout_splash_slideview = 0x7f0b00df;

  public static final int ksad_live_origin_dialog = 0x7f0b00e0;

  public static final int ksad_live_subscribe_card = 0x7f0b00e1;

  public static final int ksad_live_subscribe_dialog = 0x7f0b00e2;

  public static final int ksad_live_subscribe_end_dialog = 0x7f0b00e3;

  public static final int ksad_logo_layout = 0x7f0b00e4;

  public static final int ksad_native_live_layout = 0x7f0b00e5;

  public static final int ksad_native_video_layout = 0x7f0b00e6;

  public static final int ksad_no_title_common_dialog_content_layout = 0x7f0b00e7;

  public static final int ksad_notification_download_completed = 0x7f0b00e8;

  public static final int ksad_notification_download_progress_with_control = 0x7f0b00e9;

  public static final int ksad_notification_download_progress_without_control = 0x7f0b00ea;

  public static final int ksad_playable_end_info = 0x7f0b00eb;

  public static final int ksad_playable_pre_tips = 0x7f0b00ec;

  public static final int ksad_promote_ad_click = 0x7f0b00ed;

  public static final int ksad_push_ad_container = 0x7f0b00ee;

  public static final int ksad_reward_actionbar_live_shop = 0x7f0b00ef;

  public static final int ksad_reward_actionbar_origin_live_base = 0x7f0b00f0;

  public static final int ksad_reward_apk_info_card = 0x7f0b00f1;

  public static final int ksad_reward_apk_info_card_native = 0x7f0b00f2;

  public static final int ksad_reward_apk_info_card_tag_item = 0x7f0b00f3;

  public static final int ksad_reward_apk_info_card_tag_white_item = 0x7f0b00f4;

  public static final int ksad_reward_coupon_dialog = 0x7f0b00f5;

  public static final int ksad_reward_detail_top_toolbar = 0x7f0b00f6;

  public static final int ksad_reward_end_top_toolbar = 0x7f0b00f7;

  public static final int ksad_reward_jinniu_dialog = 0x7f0b00f8;

  public static final int ksad_reward_jinniu_end = 0x7f0b00f9;

  public static final int ksad_reward_live_end_page = 0x7f0b00fa;

  public static final int ksad_reward_order_card = 0x7f0b00fb;

  public static final int ksad_reward_order_card_coupon = 0x7f0b00fc;

  public static final int ksad_reward_order_dialog = 0x7f0b00fd;

  public static final int ksad_reward_order_end_dialog = 0x7f0b00fe;

  /**
   * The lowest byte reaches 0xff here. The next field, 0x7f0b0100, carries into the next hex
   * digit, so the ascending-by-one rule still holds across the 255 to 256 boundary.
   */
  public static final int ksad_reward_order_jinniu = 0x7f0b00ff;

  public static final int ksad_reward_playend_native = 0x7f0b0100;

  public static final int ksad_reward_task_dialog_dash = 0x7f0b0101;

  public static final int ksad_reward_task_launch_app_dialog = 0x7f0b0102;

  public static final int ksad_reward_task_step_item_checked = 0x7f0b0103;

  public static final int ksad_reward_task_step_item_unchecked = 0x7f0b0104;

  public static final int ksad_reward_time_close_dialog = 0x7f0b0105;

  public static final int ksad_reward_video_area = 0x7f0b0106;

  public static final int ksad_shake_center = 0x7f0b0107;

  public static final int ksad_shake_tips_title = 0x7f0b0108;

  public static final int ksad_skip_view = 0x7f0b0109;

  public static final int ksad_splash_action_native = 0x7f0b010a;

  public static final int ksad_splash_bottom_view = 0x7f0b010b;

  public static final int ksad_splash_end_card_native = 0x7f0b010c;

  public static final int ksad_splash_left_top = 0x7f0b010d;

  public static final int ksad_splash_right_top = 0x7f0b010e;

  public static final int ksad_splash_rotate_layout = 0x7f0b010f;

  public static final int ksad_splash_screen_layout = 0x7f0b0110;

  public static final int ksad_splash_screen_skip_button_top_left = 0x7f0b0111;

  public static final int ksad_splash_screen_skip_button_top_right = 0x7f0b0112;

  public static final int ksad_splash_shake_layout = 0x7f0b0113;

  public static final int ksad_splash_slidelayout = 0x7f0b0114;

  public static final int ksad_split_land_page = 0x7f0b0115;

  public static final int ksad_split_mini_video = 0x7f0b0116;

  public static final int ksad_tk_page = 0x7f0b0117;

  public static final int ksad_toast_corner = 0x7f0b0118;

  public static final int ksad_video_action_bar_landscape_layout = 0x7f0b0119;

  public static final int ksad_video_action_bar_portrait_layout = 0x7f0b011a;

  public static final int ksad_video_actionbar_app_landscape = 0x7f0b011b;

  public static final int ksad_video_actionbar_app_portrait = 0x7f0b011c;

  public static final int ksad_video_actionbar_h5 = 0x7f0b011d;

  public static final int ksad_video_close_dialog = 0x7f0b011e;

  public static final int ksad_video_close_extend_dialog = 0x7f0b011f;

  public static final int ksad_video_play_bar_app_portrait_for_live = 0x7f0b0120;

  public static final int ksad_video_tf_bar_app_landscape = 0x7f0b0121;

  public static final int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0b0122;

  public static final int ksad_video_tf_bar_app_portrait_vertical = 0x7f0b0123;

  public static final int ksad_video_tf_bar_h5_landscape = 0x7f0b0124;

  public static final int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0b0125;

  public static final int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0b0126;

  public static final int ksad_video_tf_view_landscape_horizontal = 0x7f0b0127;

  public static final int ksad_video_tf_view_landscape_vertical = 0x7f0b0128;

  public static final int ksad_video_tf_view_portrait_horizontal = 0x7f0b0129;

  public static final int ksad_video_tf_view_portrait_vertical = 0x7f0b012a;

  public static final int ksad_video_tk_dialog_layout = 0x7f0b012b;

  public static final int ksad_web_exit_intercept_content_layout = 0x7f0b012c;

  public static final int layout_center_window = 0x7f0b012d;

  public static final int layout_mini_video = 0x7f0b012e;

  public static final int layout_minivideo_controller = 0x7f0b012f;

  public static final int layout_noland_controller = 0x7f0b0130;

  public static final int layout_pureivideo_controller = 0x7f0b0131;

  public static final int layout_splashvideo_controller = 0x7f0b0132;

  public static final int layout_standard_controller = 0x7f0b0133;

  public static final int layout_standard_video = 0x7f0b0134;

  public static final int layout_status_view = 0x7f0b0135;

  public static final int layout_tab = 0x7f0b0136;

  public static final int layout_tab_bottom = 0x7f0b0137;

  public static final int layout_tab_left = 0x7f0b0138;

  public static final int layout_tab_right = 0x7f0b0139;

  public static final int layout_tab_segment = 0x7f0b013a;

  public static final int layout_tab_top = 0x7f0b013b;

  /**
   * Follows layout_tab_top because a shorter name that is a prefix of a longer one sorts first.
   * The trailing digit then places the longer name directly after it, at 0x7f0b013c.
   */
  public static final int layout_tab_top2 = 0x7f0b013c;

  public static final int local_config = 0x7f0b013d;

  public static final int mobads_cutom_notification_layout = 0x7f0b013e;

  public static final int mtrl_layout_snackbar = 0x7f0b013f;

  public static final int mtrl_layout_snackbar_include = 0x7f0b0140;

  public static final int notification_action = 0x7f0b0141;

  public static final int notification_action_tombstone = 0x7f0b0142;

  public static final int notification_media_action = 0x7f0b0143;

  public static final int notification_media_cancel_action = 0x7f0b0144;

  public static final int notification_template_big_media = 0x7f0b0145;

  public static final int notification_template_big_media_custom = 0x7f0b0146;

  public static final int notification_template_big_media_narrow = 0x7f0b0147;

  public static final int notification_template_big_media_narrow_custom = 0x7f0b0148;

  public static final int notification_template_custom_big = 0x7f0b0149;

  public static final int notification_template_icon_group = 0x7f0b014a;

  public static final int notification_template_lines_media = 0x7f0b014b;

  public static final int notification_template_media = 0x7f0b014c;

  public static final int notification_template_media_custom = 0x7f0b014d;

  public static final int notification_template_part_chronometer = 0x7f0b014e;

  public static final int notification_template_part_time = 0x7f0b014f;

  public static final int opos_mob_layout_download_manager = 0x7f0b0150;

  public static final int opos_mob_layout_reward_title = 0x7f0b0151;

  /**
   * Comes after opos_mob_layout_reward_title even though both share the opos_mob prefix. At the
   * eighth character that name has '_' while this one has 'a', and '_' sorts lower.
   */
  public static final int opos_mobad_layout_reward_title = 0x7f0b0152;

  public static final int overlay_extra_reward = 0x7f0b0153;

  public static final int overlay_guide = 0x7f0b0154;

  public static final int overlay_guide_open = 0x7f0b0155;

  public static final int overlay_punch_ruler = 0x7f0b0156;

  public static final int overlay_punch_tips = 0x7f0b0157;

  public static final int overlay_reward = 0x7f0b0158;

  public static final int overlay_video_yb = 0x7f0b0159;

  public static final int overlay_wechat = 0x7f0b015a;

  public static final int overlay_withdraw_timer = 0x7f0b015b;

  public static final int overlay_yb_withdraw = 0x7f0b015c;

  public static final int pager_navigator_layout = 0x7f0b015d;

  public static final int pager_navigator_layout_no_scroll = 0x7f0b015e;

  public static final int popup_lock_reward = 0x7f0b015f;

  public static final int popup_not_enough = 0x7f0b0160;

  public static final int popup_reward = 0x7f0b0161;

  public static final int popup_ruler = 0x7f0b0162;

  public static final int popup_sign = 0x7f0b0163;

  public static final int popup_tax_rate = 0x7f0b0164;

  public static final int popup_wechat_withdraw_notices = 0x7f0b0165;

  public static final int popup_withdraw_success = 0x7f0b0166;

  public static final int popup_yb_withdraw_success = 0x7f0b0167;

  public static final int popup_yb_withdraw_tips = 0x7f0b0168;

  public static final int reward_tip_layout = 0x7f0b0169;

  /**
   * Precedes sdk_activity_api_ad (0x7f0b016b) by one. After the shared sdk_ prefix this name
   * continues with '_', which sorts before the 'a' of activity, so the triple underscore places it
   * at the head of the sdk_ group.
   */
  public static final int sdk___toast = 0x7f0b016a;

  public static final int sdk_activity_api_ad = 0x7f0b016b;

  public static final int sdk_activity_api_reward_video = 0x7f0b016c;

  public static final int sdk_activity_base = 0x7f0b016d;

  public static final int sdk_activity_browser_base = 0x7f0b016e;

  public static final int sdk_activity_main = 0x7f0b016f;

  public static final int sdk_activity_read_task = 0x7f0b0170;

  public static final int sdk_activity_ttdraw_video = 0x7f0b0171;

  public static final int sdk_activity_zk_reward_video = 0x7f0b0172;

  public static final int sdk_activity_zk_video = 0x7f0b0173;

  public static final int sdk_download_progress = 0x7f0b0174;

  public static final int sdk_download_task_detail = 0x7f0b0175;

  public static final int sdk_fragment_task_wall = 0x7f0b0176;

  public static final int sdk_item_ad_download_task = 0x7f0b0177;

  public static final int sdk_item_task_wal_msg = 0x7f0b0178;

  public static final int sdk_item_task_wall = 0x7f0b0179;

  public static final int sdk_layout_ad_js = 0x7f0b017a;

  public static final int sdk_layout_ad_js_download = 0x7f0b017b;

  public static final int sdk_layout_qy_bottom = 0x7f0b017c;

  public static final int sdk_layout_qy_overlay = 0x7f0b017d;

  public static final int sdk_layout_tt_jh_parent = 0x7f0b017e;

  public static final int sdk_overlay__read_task = 0x7f0b017f;

  public static final int sdk_overlay_apk_task = 0x7f0b0180;

  public static final int sdk_overlay_apk_task_reward = 0x7f0b0181;

  public static final int sdk_overlay_download_task = 0x7f0b0182;

  public static final int sdk_overlay_task_wall = 0x7f0b0183;

  public static final int sdk_overlay_tip_dl_task = 0x7f0b0184;

  public static final int sdk_overlay_two_button = 0x7f0b0185;

  public static final int sdk_overlay_usagestatus = 0x7f0b0186;

  public static final int sdk_reward__overlay = 0x7f0b0187;

  public static final int sdk_splash_api = 0x7f0b0188;

  public static final int sdk_view_close_time = 0x7f0b0189;

  public static final int select_dialog_item_material = 0x7f0b018a;

  public static final int select_dialog_multichoice_material = 0x7f0b018b;

  public static final int select_dialog_singlechoice_material = 0x7f0b018c;

  public static final int sensors_analytics_debug_mode_dialog_content = 0x7f0b018d;

  public static final int sensors_analytics_dialog_loading = 0x7f0b018e;

  public static final int sensors_analytics_verification_code = 0x7f0b018f;

  public static final int srl_classics_footer = 0x7f0b0190;

  public static final int srl_classics_header = 0x7f0b0191;

  public static final int support_simple_spinner_dropdown_item = 0x7f0b0192;

  public static final int toolbar = 0x7f0b0193;

  public static final int tt_appdownloader_notification_layout = 0x7f0b0194;

  public static final int ttdownloader_activity_app_detail_info = 0x7f0b0195;

  public static final int ttdownloader_activity_app_privacy_policy = 0x7f0b0196;

  public static final int ttdownloader_dialog_appinfo = 0x7f0b0197;

  public static final int ttdownloader_dialog_select_operation = 0x7f0b0198;

  public static final int ttdownloader_item_permission = 0x7f0b0199;

  public static final int ttdp_act_author = 0x7f0b019a;

  public static final int ttdp_act_author2 = 0x7f0b019b;

  public static final int ttdp_act_browser = 0x7f0b019c;

  public static final int ttdp_act_drama_play = 0x7f0b019d;

  public static final int ttdp_act_draw_play = 0x7f0b019e;

  public static final int ttdp_act_fragment_container = 0x7f0b019f;

  public static final int ttdp_act_news_detail = 0x7f0b01a0;

  public static final int ttdp_act_search = 0x7f0b01a1;

  public static final int ttdp_activity_privacy_setting = 0x7f0b01a2;

  public static final int ttdp_activity_report = 0x7f0b01a3;

  public static final int ttdp_author_block_dialog_layout = 0x7f0b01a4;

  public static final int ttdp_author_mix_item_view = 0x7f0b01a5;

  public static final int ttdp_banner = 0x7f0b01a6;

  public static final int ttdp_banner_view = 0x7f0b01a7;

  public static final int ttdp_bubble_view = 0x7f0b01a8;

  public static final int ttdp_comment_input_view = 0x7f0b01a9;

  public static final int ttdp_comment_view = 0x7f0b01aa;

  public static final int ttdp_cps_frag_one_tab = 0x7f0b01ab;

  public static final int ttdp_cps_frag_tabs = 0x7f0b01ac;

  /**
   * The name is used exactly as it stands; the constant that follows appends 2 and takes the next
   * value, 0x7f0b01ae. The two are distinct identifiers with distinct values.
   */
  public static final int ttdp_delete_commemt_confirm_layout = 0x7f0b01ad;

  public static final int ttdp_delete_commemt_confirm_layout2 = 0x7f0b01ae;

  public static final int ttdp_dialog_privacy = 0x7f0b01af;

  public static final int ttdp_dislike_dialog_index_layout = 0x7f0b01b0;

  public static final int ttdp_dislike_dialog_index_layout_xl_font = 0x7f0b01b1;

  public static final int ttdp_dislike_dialog_layout = 0x7f0b01b2;

  public static final int ttdp_dislike_label = 0x7f0b01b3;

  public static final int ttdp_dlg_author_follow_layout = 0x7f0b01b4;

  public static final int ttdp_drama_dialog_item_view = 0x7f0b01b5;

  public static final int ttdp_drama_list_dialog_layout = 0x7f0b01b6;

  public static final int ttdp_drama_reward_dialog_layout = 0x7f0b01b7;

  public static final int ttdp_draw_follow_succ_layout = 0x7f0b01b8;

  public static final int ttdp_draw_mix_dialog_footer_item_view = 0x7f0b01b9;

  public static final int ttdp_draw_mix_dialog_item_view = 0x7f0b01ba;

  public static final int ttdp_draw_mix_dialog_layout = 0x7f0b01bb;

  public static final int ttdp_draw_share_layout = 0x7f0b01bc;

  public static final int ttdp_fav_invalid_layout = 0x7f0b01bd;

  public static final int ttdp_feed_survey_option_view = 0x7f0b01be;

  public static final int ttdp_feed_survey_view = 0x7f0b01bf;

  public static final int ttdp_frag_author2 = 0x7f0b01c0;

  public static final int ttdp_frag_basic_recycler_view = 0x7f0b01c1;

  public static final int ttdp_frag_detail_text = 0x7f0b01c2;

  public static final int ttdp_frag_detail_video = 0x7f0b01c3;

  public static final int ttdp_frag_drama_detail = 0x7f0b01c4;

  public static final int ttdp_frag_drama_home = 0x7f0b01c5;

  public static final int ttdp_frag_draw = 0x7f0b01c6;

  public static final int ttdp_frag_draw_box = 0x7f0b01c7;

  public static final int ttdp_frag_draw_comment = 0x7f0b01c8;

  public static final int ttdp_frag_draw_comment2 = 0x7f0b01c9;

  public static final int ttdp_frag_grid = 0x7f0b01ca;

  public static final int ttdp_frag_home_page = 0x7f0b01cb;

  public static final int ttdp_frag_live_card = 0x7f0b01cc;

  public static final int ttdp_frag_report = 0x7f0b01cd;

  public static final int ttdp_fragment_guide = 0x7f0b01ce;

  public static final int ttdp_guide_view_for_follow_step1 = 0x7f0b01cf;

  public static final int ttdp_guide_view_for_follow_step2 = 0x7f0b01d0;

  public static final int ttdp_guide_view_for_follow_step3 = 0x7f0b01d1;

  public static final int ttdp_icd_author2_header = 0x7f0b01d2;

  public static final int ttdp_icd_draw_item_ringtone_title = 0x7f0b01d3;

  public static final int ttdp_icd_draw_item_video_ad_big_card = 0x7f0b01d4;

  public static final int ttdp_icd_draw_item_video_ad_big_card1 = 0x7f0b01d5;

  public static final int ttdp_icd_draw_item_video_ad_coupon = 0x7f0b01d6;

  public static final int ttdp_icd_draw_item_video_ad_small_card = 0x7f0b01d7;

  public static final int ttdp_icd_draw_item_video_ad_small_card1 = 0x7f0b01d8;

  public static final int ttdp_icd_draw_item_video_ad_small_card2 = 0x7f0b01d9;

  public static final int ttdp_icd_item_draw_video_ad_shake_layout = 0x7f0b01da;

  public static final int ttdp_item_author2_video = 0x7f0b01db;

  public static final int ttdp_item_author_block_view = 0x7f0b01dc;

  public static final int ttdp_item_drama_holder = 0x7f0b01dd;

  public static final int ttdp_item_drama_horizontal_card = 0x7f0b01de;

  public static final int ttdp_item_drama_vertical_card = 0x7f0b01df;

  public static final int ttdp_item_draw_video = 0x7f0b01e0;

  public static final int ttdp_item_draw_video_ad = 0x7f0b01e1;

  public static final int ttdp_item_draw_video_ad_native = 0x7f0b01e2;

  public static final int ttdp_item_draw_video_ad_over_layout = 0x7f0b01e3;

  public static final int ttdp_item_draw_video_live = 0x7f0b01e4;

  public static final int ttdp_item_empty_content = 0x7f0b01e5;

  public static final int ttdp_item_favaorite_video = 0x7f0b01e6;

  public static final int ttdp_item_focus = 0x7f0b01e7;

  public static final int ttdp_item_grid_ad = 0x7f0b01e8;

  public static final int ttdp_item_grid_ad_card = 0x7f0b01e9;

  public static final int ttdp_item_grid_product_card = 0x7f0b01ea;

  public static final int ttdp_item_grid_video = 0x7f0b01eb;

  public static final int ttdp_item_grid_video_card = 0x7f0b01ec;

  public static final int ttdp_item_live_card = 0x7f0b01ed;

  public static final int ttdp_item_live_card_ad = 0x7f0b01ee;

  public static final int ttdp_item_live_follow_list = 0x7f0b01ef;

  public static final int ttdp_item_news_ad = 0x7f0b01f0;

  public static final int ttdp_item_news_ad_mix = 0x7f0b01f1;

  public static final int ttdp_item_news_big_image = 0x7f0b01f2;

  /**
   * This pattern, where an _xl_font name directly follows its base name, repeats through the
   * ttdp_item_news_ run. Each pair takes consecutive values, for example 0x7f0b01f2 and 0x7f0b01f3
   * here.
   */
  public static final int ttdp_item_news_big_image_xl_font = 0x7f0b01f3;

  public static final int ttdp_item_news_no_image = 0x7f0b01f4;

  public static final int ttdp_item_news_no_image_xl_font = 0x7f0b01f5;

  public static final int ttdp_item_news_related_ad = 0x7f0b01f6;

  public static final int ttdp_item_news_related_image = 0x7f0b01f7;

  public static final int ttdp_item_news_related_image_xl_font = 0x7f0b01f8;

  public static final int ttdp_item_news_related_video = 0x7f0b01f9;

  public static final int ttdp_item_news_related_video_xl_font = 0x7f0b01fa;

  public static final int ttdp_item_news_small_image = 0x7f0b01fb;

  public static final int ttdp_item_news_small_image_xl_font = 0x7f0b01fc;

  public static final int ttdp_item_news_small_video = 0x7f0b01fd;

  public static final int ttdp_item_news_small_video_xl_font = 0x7f0b01fe;

  public static final int ttdp_item_news_three_image = 0x7f0b01ff;

  public static final int ttdp_item_news_three_image_xl_font = 0x7f0b0200;

  public static final int ttdp_item_news_video = 0x7f0b0201;

  public static final int ttdp_item_news_video_xl_font = 0x7f0b0202;

  public static final int ttdp_item_report_list = 0x7f0b0203;

  public static final int ttdp_item_search_word = 0x7f0b0204;

  public static final int ttdp_item_share_dialog = 0x7f0b0205;

  public static final int ttdp_item_video_card_ad = 0x7f0b0206;

  public static final int ttdp_layer_bottom = 0x7f0b0207;

  public static final int ttdp_layer_bottom_progress = 0x7f0b0208;

  public static final int ttdp_layer_error = 0x7f0b0209;

  public static final int ttdp_layer_fullscreen_title = 0x7f0b020a;

  public static final int ttdp_layout_default_footer = 0x7f0b020b;

  public static final int ttdp_layout_dislike_label_dialog = 0x7f0b020c;

  public static final int ttdp_layout_dmt_loading = 0x7f0b020d;

  public static final int ttdp_layout_drama_grid = 0x7f0b020e;

  public static final int ttdp_layout_grid_loading = 0x7f0b020f;

  public static final int ttdp_layout_grid_loading_card = 0x7f0b0210;

  public static final int ttdp_layout_history_drama = 0x7f0b0211;

  public static final int ttdp_layout_hot_drama = 0x7f0b0212;

  public static final int ttdp_layout_like_guide_view = 0x7f0b0213;

  public static final int ttdp_news_banner_item = 0x7f0b0214;

  public static final int ttdp_news_comment_icon_view = 0x7f0b0215;

  public static final int ttdp_news_detail_like_layout = 0x7f0b0216;

  public static final int ttdp_news_error_view = 0x7f0b0217;

  public static final int ttdp_news_frag_one_tab = 0x7f0b0218;

  public static final int ttdp_news_frag_tabs = 0x7f0b0219;

  public static final int ttdp_news_item_banner = 0x7f0b021a;

  public static final int ttdp_news_item_stick_view = 0x7f0b021b;

  public static final int ttdp_news_item_video_card = 0x7f0b021c;

  public static final int ttdp_news_loadmore_view = 0x7f0b021d;

  public static final int ttdp_news_refresh_view2 = 0x7f0b021e;

  public static final int ttdp_news_status_view = 0x7f0b021f;

  public static final int ttdp_push_view = 0x7f0b0220;

  public static final int ttdp_report_dialog_link_guide = 0x7f0b0221;

  public static final int ttdp_text_chain_item = 0x7f0b0222;

  public static final int ttdp_text_chain_view = 0x7f0b0223;

  public static final int ttdp_video_card_empty_item = 0x7f0b0224;

  public static final int ttdp_video_card_item = 0x7f0b0225;

  public static final int ttdp_video_card_item_footer = 0x7f0b0226;

  public static final int ttdp_video_card_item_header = 0x7f0b0227;

  public static final int ttdp_video_card_view = 0x7f0b0228;

  public static final int ttdp_video_card_view_xl_font = 0x7f0b0229;

  public static final int ttdp_video_single_card_news_view = 0x7f0b022a;

  public static final int ttdp_video_single_card_view = 0x7f0b022b;

  public static final int ttdp_view_author_follow = 0x7f0b022c;

  public static final int ttdp_view_author_hover = 0x7f0b022d;

  public static final int ttdp_view_dmt_load = 0x7f0b022e;

  public static final int ttdp_view_dmt_refresh = 0x7f0b022f;

  public static final int ttdp_view_draw_ad_comm_layout = 0x7f0b0230;

  public static final int ttdp_view_draw_follow_no_data = 0x7f0b0231;

  public static final int ttdp_view_draw_follow_tip1 = 0x7f0b0232;

  public static final int ttdp_view_draw_guide = 0x7f0b0233;

  public static final int ttdp_view_draw_line_bar = 0x7f0b0234;

  public static final int ttdp_view_draw_seek = 0x7f0b0235;

  public static final int ttdp_view_draw_title_bar = 0x7f0b0236;

  public static final int ttdp_view_draw_title_refresh = 0x7f0b0237;

  public static final int ttdp_view_error = 0x7f0b0238;

  public static final int ttdp_view_like_layout = 0x7f0b0239;

  public static final int ttdp_view_loadmore = 0x7f0b023a;

  public static final int ttdp_view_music_layout = 0x7f0b023b;

  public static final int ttdp_view_refresh = 0x7f0b023c;

  public static final int ttdp_view_refresh_empty = 0x7f0b023d;

  public static final int ttdp_view_toast = 0x7f0b023e;

  public static final int ttdp_view_toast_draw = 0x7f0b023f;

  /**
   * The last and highest value. 0x240 is 576, so together with offset zero the table holds 577
   * constants, which matches one field on every odd line from 5 to 1157.
   */
  public static final int view_controller = 0x7f0b0240;

  /**
   * Private constructor: together with the final class modifier, this stops the class from being
   * instantiated or subclassed, so the table is reached only through its static fields.
   */
  private R$layout() {}
}
