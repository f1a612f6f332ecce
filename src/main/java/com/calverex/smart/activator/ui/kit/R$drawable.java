/*
 * Holds drawable resource IDs for this package as non-final public static ints, one field per
 * drawable name. Fields are in alphabetical order by name, and their values rise in the same
 * order. A caller passes one of these values to a view or resource call to load the drawable. The
 * class only carries the numbers and its private constructor prevents instances.
 */
package com.calverex.smart.activator.ui.kit;

public final class R$drawable {

  public static int activator_matter_search_failure = 2131230842;

  public static int add_device = 2131230858;

  public static int add_device_to_select = 2131230860;

  public static int background_btn_manual = 2131231226;

  public static int background_btn_try_again = 2131231227;

  public static int background_shape_auto_find_device = 2131231230;

  public static int ble_dialog_icon1 = 2131231433;

  public static int ble_dialog_icon2 = 2131231434;

  public static int ble_dialog_icon3 = 2131231435;

  public static int ble_dialog_tip1 = 2131231436;

  public static int ble_dialog_tip2 = 2131231437;

  public static int bleconfig_bg_device_not_find = 2131231438;

  public static int bluetooth_device_icon = 2131231447;

  public static int bluetooth_tip_icon = 2131231448;

  public static int cell_bg_corner_gray = 2131232102;

  public static int circle_bg_white = 2131232113;

  public static int config_add_device_default_tip = 2131232165;

  public static int config_add_device_ok_tip = 2131232166;

  public static int config_back_icon = 2131232167;

  public static int config_bitmap = 2131232169;

  public static int config_choose_wifi_input_password_change = 2131232170;

  public static int config_choose_wifi_input_password_hide = 2131232171;

  public static int config_choose_wifi_input_password_lock = 2131232172;

  public static int config_choose_wifi_input_password_look = 2131232173;

  public static int config_choose_wifi_input_password_wifi = 2131232174;

  public static int config_close = 2131232175;

  /**
   * config_close and config_close_1 are separate entries with separate values, so choosing one
   * never loads the other.
   */
  public static int config_close_1 = 2131232176;

  public static int config_detail_dark = 2131232179;

  public static int config_edit_device_name = 2131232181;

  public static int config_ez_add_failure = 2131232182;

  public static int config_fail = 2131232183;

  public static int config_failure = 2131232184;

  public static int config_guide_close_icon = 2131232186;

  public static int config_guide_step_checked = 2131232187;

  public static int config_guide_step_unchecked = 2131232188;

  public static int config_item_recycle_line = 2131232190;

  public static int config_popup_default_ble_icon = 2131232198;

  public static int config_prepare_close = 2131232199;

  public static int config_progress_bar = 2131232200;

  public static int config_progress_image_ground = 2131232201;

  public static int config_progressbar = 2131232208;

  public static int config_reset_video = 2131232209;

  public static int config_scan_icon = 2131232213;

  public static int config_search_sub_device_btn_bg = 2131232216;

  public static int config_selected = 2131232217;

  public static int config_shape_number = 2131232222;

  public static int config_shape_number_selected = 2131232223;

  public static int config_smart_button_bg = 2131232224;

  public static int config_success = 2131232230;

  public static int config_text_view_shape = 2131232231;

  public static int config_text_view_shape2 = 2131232232;

  public static int config_thing_password_normal = 2131232233;

  public static int config_thing_wifi_selected = 2131232234;

  public static int config_user_notice_icon = 2131232235;

  public static int config_wifi_choose_tip_dark = 2131232240;

  public static int config_wifi_config_245g = 2131232241;

  /**
   * The four freq entries are separate drawables with consecutive values, each looked up on its
   * own.
   */
  public static int config_wifi_wifi_freq1 = 2131232248;

  public static int config_wifi_wifi_freq2 = 2131232249;

  public static int config_wifi_wifi_freq3 = 2131232250;

  public static int config_wifi_wifi_freq4 = 2131232251;

  public static int dialog_bg_corner_gray = 2131232295;

  public static int dialog_item_wifi_bg_corner_gray = 2131232298;

  public static int drawable_bottom_choose_gateway_dialog = 2131232329;

  public static int drawable_choose_gateway_dialog = 2131232330;

  public static int drawable_wifi_bg_corner_white = 2131232332;

  public static int ic_red_waring = 2131232883;

  public static int icon_close_popup_switch_activator_way = 2131232937;

  public static int icon_config_progress_step = 2131232938;

  public static int icon_config_wifi_check = 2131232940;

  public static int popup_land_switch_activator_way_bg = 2131234020;

  public static int popup_switch_activator_way_bg = 2131234021;

  public static int scan_config_button_5_dark = 2131234110;

  public static int scan_config_button_5_light = 2131234111;

  public static int scan_config_button_shape1 = 2131234112;

  public static int scan_config_choose_gateway_shape = 2131234113;

  public static int shape_background_scan_device = 2131234419;

  public static int shape_btn_able = 2131234420;

  public static int shape_btn_disable = 2131234421;

  public static int shape_close_btn_background = 2131234423;

  public static int shape_connect_fail = 2131234426;

  public static int shape_progress_step_bg = 2131234438;

  public static int thing_activator_bleenable = 2131234578;

  public static int thing_activator_blelimit_arrow = 2131234579;

  public static int thing_activator_near_device_permission = 2131234581;

  private R$drawable() {
  }
}
