package com.calverex.smart.activator.device.guide;

/**
 * Drawable resource ids, one field per drawable name. The fields are plain static ints, not
 * compile-time constants, so code that uses them reads the value when it runs and is not rebuilt
 * with a copied number.
 */
public final class R$drawable {
  public static int activator_bg_check_wifi_cancel_btn;
  
  public static int activator_bg_check_wifi_confirm_btn;
  
  public static int activator_connect_two_four_wifi_tip;
  
  public static int activator_connect_wifi_tip;
  
  public static int activator_matter_default_wifi;
  
  public static int activator_matter_search_failure;
  
  public static int activator_page_loading;
  
  public static int activator_router_connect_type_choose;
  
  public static int activator_shape_b3_c2;
  
  public static int activator_shape_b4_all_c2;
  
  public static int activator_shape_select_activator_way_bg;
  
  public static int activator_token_refresh;
  
  public static int activator_wifi_hot_tip1;
  
  public static int activator_wifi_hot_tip2;
  
  public static int activator_wifi_hot_tip_check;
  
  public static int background_video_play;
  
  public static int camera_scan;
  
  public static int config_choose_wifi_input_password_hide;
  
  public static int config_choose_wifi_input_password_look;
  
  public static int config_device_all_placeholder;
  
  public static int config_go_back_text;
  
  public static int config_mode_bg;
  
  public static int config_mode_not_support;
  
  public static int config_pause;
  
  public static int config_play;
  
  public static int config_play_video_close;
  
  public static int config_shape_go_back_unenable;
  
  public static int config_shape_go_next;
  
  public static int config_shape_go_next_disable;
  
  public static int config_shape_go_next_enable;
  
  public static int config_shape_number;
  
  public static int config_shape_number_selected;
  
  public static int config_video_seek_bar;
  
  public static int config_wifi_change_config_way_popup_window_bg;
  
  public static int config_wifi_change_way_hook;
  
  public static int config_wifi_change_way_hook_new;
  
  public static int icon_activator_reset_video;
  
  public static int icon_check_wifi_info_lock;
  
  public static int icon_searching;
  
  public static int item_background_edit_background;
  
  public static int item_background_router_connect_type;
  
  public static int qr_default_icon;
  
  public static int step_guide_img_video_bg_color;
  
  public static int thing_activator_linkmode_change;
  
  public static int thing_activator_reset_video;
  
  public static int thing_activator_select_ap_mode;
  
  public static int thing_activator_select_ez_mode;
  
  static {
    // These assignments are in a different order from the declarations. No assignment depends on
    // another, so the order has no effect. Java sets every field here before any caller can read
    // the class, so a caller never sees the default 0. When you add a drawable, add both the field
    // and its assignment, or the field stays 0.
    config_mode_bg = 2131232193;
    config_device_all_placeholder = 2131232180;
    config_go_back_text = 2131232185;
    config_shape_go_back_unenable = 2131232218;
    config_shape_go_next = 2131232219;
    config_shape_go_next_disable = 2131232220;
    config_shape_go_next_enable = 2131232221;
    config_shape_number = 2131232222;
    config_shape_number_selected = 2131232223;
    icon_searching = 2131233042;
    config_wifi_change_way_hook = 2131232238;
    config_wifi_change_way_hook_new = 2131232239;
    config_wifi_change_config_way_popup_window_bg = 2131232237;
    config_choose_wifi_input_password_look = 2131232173;
    config_choose_wifi_input_password_hide = 2131232171;
    item_background_edit_background = 2131233110;
    item_background_router_connect_type = 2131233111;
    icon_check_wifi_info_lock = 2131232935;
    config_play_video_close = 2131232197;
    config_play = 2131232196;
    config_pause = 2131232195;
    config_video_seek_bar = 2131232236;
    activator_token_refresh = 2131230852;
    activator_bg_check_wifi_cancel_btn = 2131230824;
    activator_bg_check_wifi_confirm_btn = 2131230825;
    activator_shape_select_activator_way_bg = 2131230851;
    config_mode_not_support = 2131232194;
    camera_scan = 2131231926;
    qr_default_icon = 2131234078;
    icon_activator_reset_video = 2131232911;
    thing_activator_reset_video = 2131234582;
    background_video_play = 2131231232;
    step_guide_img_video_bg_color = 2131234507;
    activator_shape_b3_c2 = 2131230849;
    activator_shape_b4_all_c2 = 2131230850;
    activator_wifi_hot_tip1 = 2131230853;
    activator_wifi_hot_tip2 = 2131230854;
    activator_wifi_hot_tip_check = 2131230855;
    thing_activator_linkmode_change = 2131234580;
    thing_activator_select_ap_mode = 2131234583;
    thing_activator_select_ez_mode = 2131234584;
    activator_connect_two_four_wifi_tip = 2131230831;
    activator_connect_wifi_tip = 2131230832;
    activator_matter_default_wifi = 2131230841;
    activator_matter_search_failure = 2131230842;
    activator_page_loading = 2131230843;
    activator_router_connect_type_choose = 2131230847;
  }
  
  /**
   * Only static ids live here, so the private constructor blocks instances.
   */
  private R$drawable() {}
}
