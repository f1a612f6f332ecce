package com.calverex.smart.opus.utils;

/**
 * Drawable resource IDs, mostly AppCompat widget images with the abc_ prefix, plus checkbox,
 * radio, call, notification and tooltip images.
 */
public final class R$drawable {
  /**
   * The fields are static but not final, so callers read the current value at run time instead of
   * a copied constant.
   */
  public static int abc_ab_share_pack_mtrl_alpha=0x7f080007;

  public static int abc_action_bar_item_background_material=0x7f080008;

  public static int abc_btn_borderless_material=0x7f080009;

  public static int abc_btn_check_material=0x7f08000a;

  public static int abc_btn_check_material_anim=0x7f08000b;

  public static int abc_btn_check_to_on_mtrl_000=0x7f08000c;

  public static int abc_btn_check_to_on_mtrl_015=0x7f08000d;

  public static int abc_btn_colored_material=0x7f08000e;

  public static int abc_btn_default_mtrl_shape=0x7f08000f;

  public static int abc_btn_radio_material=0x7f080010;

  public static int abc_btn_radio_material_anim=0x7f080011;

  public static int abc_btn_radio_to_on_mtrl_000=0x7f080012;

  public static int abc_btn_radio_to_on_mtrl_015=0x7f080013;

  public static int abc_btn_switch_to_on_mtrl_00001=0x7f080014;

  public static int abc_btn_switch_to_on_mtrl_00012=0x7f080015;

  public static int abc_cab_background_internal_bg=0x7f080016;

  public static int abc_cab_background_top_material=0x7f080017;

  public static int abc_cab_background_top_mtrl_alpha=0x7f080018;

  public static int abc_control_background_material=0x7f080019;

  public static int abc_dialog_material_background=0x7f08001a;

  public static int abc_edit_text_material=0x7f08001b;

  public static int abc_ic_ab_back_material=0x7f08001c;

  public static int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;

  public static int abc_ic_clear_material=0x7f08001e;

  public static int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;

  public static int abc_ic_go_search_api_material=0x7f080020;

  public static int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;

  public static int abc_ic_menu_cut_mtrl_alpha=0x7f080022;

  public static int abc_ic_menu_overflow_material=0x7f080023;

  public static int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;

  public static int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;

  public static int abc_ic_menu_share_mtrl_alpha=0x7f080026;

  public static int abc_ic_search_api_material=0x7f080027;

  public static int abc_ic_voice_search_api_material=0x7f080028;

  public static int abc_item_background_holo_dark=0x7f080029;

  public static int abc_item_background_holo_light=0x7f08002a;

  public static int abc_list_divider_material=0x7f08002b;

  public static int abc_list_divider_mtrl_alpha=0x7f08002c;

  public static int abc_list_focused_holo=0x7f08002d;

  public static int abc_list_longpressed_holo=0x7f08002e;

  public static int abc_list_pressed_holo_dark=0x7f08002f;

  public static int abc_list_pressed_holo_light=0x7f080030;

  public static int abc_list_selector_background_transition_holo_dark=0x7f080031;

  public static int abc_list_selector_background_transition_holo_light=0x7f080032;

  public static int abc_list_selector_disabled_holo_dark=0x7f080033;

  public static int abc_list_selector_disabled_holo_light=0x7f080034;

  public static int abc_list_selector_holo_dark=0x7f080035;

  public static int abc_list_selector_holo_light=0x7f080036;

  public static int abc_menu_hardkey_panel_mtrl_mult=0x7f080037;

  public static int abc_popup_background_mtrl_mult=0x7f080038;

  public static int abc_ratingbar_indicator_material=0x7f080039;

  public static int abc_ratingbar_material=0x7f08003a;

  public static int abc_ratingbar_small_material=0x7f08003b;

  public static int abc_scrubber_control_off_mtrl_alpha=0x7f08003c;

  public static int abc_scrubber_control_to_pressed_mtrl_000=0x7f08003d;

  public static int abc_scrubber_control_to_pressed_mtrl_005=0x7f08003e;

  public static int abc_scrubber_primary_mtrl_alpha=0x7f08003f;

  public static int abc_scrubber_track_mtrl_alpha=0x7f080040;

  public static int abc_seekbar_thumb_material=0x7f080041;

  public static int abc_seekbar_tick_mark_material=0x7f080042;

  public static int abc_seekbar_track_material=0x7f080043;

  public static int abc_spinner_mtrl_am_alpha=0x7f080044;

  public static int abc_spinner_textfield_background_material=0x7f080045;

  /**
   * IDs are not contiguous: 0x7f080045 is followed by 0x7f080048, so never compute one ID from
   * another.
   */
  public static int abc_switch_thumb_material=0x7f080048;

  public static int abc_switch_track_mtrl_alpha=0x7f080049;

  public static int abc_tab_indicator_material=0x7f08004a;

  public static int abc_tab_indicator_mtrl_alpha=0x7f08004b;

  public static int abc_text_cursor_material=0x7f08004c;

  /**
   * Another gap here, from 0x7f08004c straight to 0x7f080050.
   */
  public static int abc_textfield_activated_mtrl_alpha=0x7f080050;

  public static int abc_textfield_default_mtrl_alpha=0x7f080051;

  public static int abc_textfield_search_activated_mtrl_alpha=0x7f080052;

  public static int abc_textfield_search_default_mtrl_alpha=0x7f080053;

  public static int abc_textfield_search_material=0x7f080054;

  public static int abc_vector_test=0x7f080055;

  /**
   * The checkbox and radio IDs jump from 0x7f080055 to 0x7f0802dd, so the list cannot be walked by
   * adding one.
   */
  public static int btn_checkbox_checked_mtrl=0x7f0802dd;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0802de;

  public static int btn_checkbox_unchecked_mtrl=0x7f0802df;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0802e0;

  public static int btn_radio_off_mtrl=0x7f0802e3;

  public static int btn_radio_off_to_on_mtrl_animation=0x7f0802e4;

  public static int btn_radio_on_mtrl=0x7f0802e5;

  public static int btn_radio_on_to_off_mtrl_animation=0x7f0802e6;

  public static int ic_call_answer=0x7f080800;

  public static int ic_call_answer_low=0x7f080801;

  public static int ic_call_answer_video=0x7f080802;

  public static int ic_call_answer_video_low=0x7f080803;

  public static int ic_call_decline=0x7f080804;

  public static int ic_call_decline_low=0x7f080805;

  public static int notification_action_background=0x7f080bd0;

  public static int notification_bg=0x7f080bd1;

  public static int notification_bg_low=0x7f080bd2;

  public static int notification_bg_low_normal=0x7f080bd3;

  public static int notification_bg_low_pressed=0x7f080bd4;

  public static int notification_bg_normal=0x7f080bd5;

  public static int notification_bg_normal_pressed=0x7f080bd6;

  /**
   * Notification IDs skip 0x7f080bd7 between notification_bg_normal_pressed and
   * notification_icon_background.
   */
  public static int notification_icon_background=0x7f080bd8;

  public static int notification_template_icon_bg=0x7f080bd9;

  public static int notification_template_icon_low_bg=0x7f080bda;

  public static int notification_tile_bg=0x7f080bdb;

  public static int notify_panel_notification_icon_bg=0x7f080bdc;

  public static int tooltip_frame_dark=0x7f080fd7;

  public static int tooltip_frame_light=0x7f080fd8;

  /**
   * Private constructor: the class only holds IDs and is never instantiated.
   */
  private R$drawable() {
  }
}
