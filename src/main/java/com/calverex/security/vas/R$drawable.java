/*
 * Maps each named drawable to an int resource identifier that Android code passes to lookups such
 * as ContextCompat.getDrawable, setImageResource or setBackgroundResource, which then resolve the
 * actual image or shape. The fields are static and not final, so they are read at run time rather
 * than inlined and cannot serve as switch case labels. An assignment to any of them redirects
 * every later lookup that reads it.
 */
package com.calverex.security.vas;

public final class R$drawable {
  /**
   * Values climb by one in declaration order, from vas_add at 2131234957 to
   * vas_video_cloud_trapezoidal at 2131235047, across 91 fields. Even so, code should name the
   * field it wants rather than add offsets, because nothing here guarantees the run stays
   * unbroken.
   */
  public static int vas_add = 2131234957;

  public static int vas_arrow = 2131234958;

  public static int vas_arrow_right = 2131234959;

  public static int vas_bg_grey_corner = 2131234960;

  public static int vas_bg_popwindow = 2131234961;

  public static int vas_bg_white_corner = 2131234962;

  public static int vas_btn_bg_blue = 2131234963;

  public static int vas_btn_bg_change_dealer_code = 2131234964;

  public static int vas_camera_bg = 2131234965;

  public static int vas_camera_cover_placeholder = 2131234966;

  public static int vas_checkbox_selected = 2131234967;

  /**
   * The checkbox selector, selected and unselected entries are three separate identifiers,
   * 2131234968, 2131234967 and 2131234969. Choosing one fixes which drawable a view receives, and
   * none of them is derived from another in this class.
   */
  public static int vas_checkbox_selector = 2131234968;

  public static int vas_checkbox_unselected = 2131234969;

  public static int vas_circle_primary = 2131234970;

  public static int vas_clear = 2131234971;

  public static int vas_delete_red_frame = 2131234972;

  public static int vas_dialog_missing_info_header = 2131234973;

  public static int vas_dialog_top_concer = 2131234974;

  public static int vas_emergency_ic_order = 2131234975;

  public static int vas_emergency_order = 2131234976;

  public static int vas_empty_view_icon = 2131234977;

  public static int vas_exit_app_bg = 2131234978;

  public static int vas_faill_icon = 2131234979;

  public static int vas_grey_border = 2131234980;

  public static int vas_grey_border_corner = 2131234981;

  public static int vas_grey_solid = 2131234982;

  /**
   * Five sibling handle-type identifiers run from 2131234983 to 2131234987 in declaration order.
   * Code that maps a type to one of them must name each field, because nothing in this class ties
   * a type value to an offset.
   */
  public static int vas_handle_type_burglary = 2131234983;

  public static int vas_handle_type_fire = 2131234984;

  public static int vas_handle_type_lapse = 2131234985;

  public static int vas_handle_type_other = 2131234986;

  public static int vas_handle_type_robbery = 2131234987;

  public static int vas_hosting_camera_item_footer_bg = 2131234988;

  public static int vas_hosting_camera_item_header_bg = 2131234989;

  public static int vas_ic_back = 2131234990;

  public static int vas_ic_back_white = 2131234991;

  public static int vas_ic_emergency_menu = 2131234992;

  public static int vas_ic_next_arrow = 2131234993;

  public static int vas_ic_plaint = 2131234994;

  public static int vas_ic_red_delete = 2131234995;

  public static int vas_ic_selected = 2131234996;

  public static int vas_ic_sort = 2131234997;

  public static int vas_load_state_error = 2131234998;

  public static int vas_load_state_error_btn_bg = 2131234999;

  public static int vas_login_shape_divider_identifying = 2131235000;

  /**
   * The login, setting and plain variants of the focus background are distinct identifiers,
   * 2131235001, 2131235019 and 2131235028. Swapping one prefix for another picks a different
   * drawable even though the rest of the name matches.
   */
  public static int vas_login_shape_icv_et_bg_focus = 2131235001;

  public static int vas_login_shape_icv_et_bg_normal = 2131235002;

  public static int vas_m1_border = 2131235003;

  public static int vas_maintenace_add_img = 2131235004;

  public static int vas_maintenace_close1 = 2131235005;

  public static int vas_maintenace_create_drop = 2131235006;

  public static int vas_maintenance_create_order = 2131235007;

  public static int vas_maintenance_empty = 2131235008;

  public static int vas_maintenance_other_device = 2131235009;

  public static int vas_maintenance_other_device_has_bg = 2131235010;

  public static int vas_no_dealer = 2131235011;

  public static int vas_positioning = 2131235012;

  public static int vas_rect_black_2dp = 2131235013;

  public static int vas_selected_icon = 2131235014;

  public static int vas_service_message_quote_bg = 2131235015;

  public static int vas_setting_alarm_dialog_bg_white = 2131235016;

  public static int vas_setting_ic_clear = 2131235017;

  public static int vas_setting_ic_location = 2131235018;

  public static int vas_setting_shape_icv_et_bg_focus = 2131235019;

  public static int vas_setting_shape_icv_et_bg_input = 2131235020;

  public static int vas_setting_shape_icv_et_bg_normal = 2131235021;

  public static int vas_setting_shape_icv_et_divider_drawable = 2131235022;

  public static int vas_setting_video_bind_camera_openable_bg = 2131235023;

  public static int vas_setting_video_bind_camera_opened_bg = 2131235024;

  /**
   * vas_setting_video_bind_camera_selector is 2131235025 and vas_video_bind_camera_selector is
   * 2131235043. They are separate resources despite sharing a suffix, so each screen gets
   * whichever one its code names.
   */
  public static int vas_setting_video_bind_camera_selector = 2131235025;

  public static int vas_setting_video_bind_camera_textcolor_selector = 2131235026;

  public static int vas_shape_divider_identifying = 2131235027;

  public static int vas_shape_icv_et_bg_focus = 2131235028;

  public static int vas_shape_icv_et_bg_normal = 2131235029;

  public static int vas_stroke_black_1dp = 2131235030;

  public static int vas_switchbtn_selector = 2131235031;

  public static int vas_theme_btn_accent_inactive_shape = 2131235032;

  public static int vas_theme_btn_accent_shape = 2131235033;

  public static int vas_theme_btn_accent_state_selector = 2131235034;

  public static int vas_thing_home_index_empty = 2131235035;

  /**
   * The button selector and its disable, normal and pressed shapes have consecutive identifiers
   * from 2131235036 to 2131235039. Each is still a separate resource, and referencing one never
   * brings in the others through this class.
   */
  public static int vas_ui_selector_button = 2131235036;

  public static int vas_ui_shape_btn_disable = 2131235037;

  public static int vas_ui_shape_btn_normal = 2131235038;

  public static int vas_ui_shape_btn_pressed = 2131235039;

  public static int vas_user_icon_default = 2131235040;

  public static int vas_video_bind_camera_openable_bg = 2131235041;

  public static int vas_video_bind_camera_opened_bg = 2131235042;

  public static int vas_video_bind_camera_selector = 2131235043;

  public static int vas_video_bind_camera_textcolor_selector = 2131235044;

  public static int vas_video_bind_gradient = 2131235045;

  public static int vas_video_bind_gradient_concer = 2131235046;

  public static int vas_video_cloud_trapezoidal = 2131235047;

  /**
   * Private, so the class serves only as a namespace for its static fields and no instance is ever
   * created from outside it.
   */
  private R$drawable() {}
}
