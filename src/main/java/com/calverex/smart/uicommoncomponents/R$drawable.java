/*
 * Maps the common components' drawable resource names to int ids for calls such as
 * setImageResource or setBackgroundResource. The fields are public static but not final, so they
 * are not compile-time constants and cannot serve as case labels in a switch. The names are in
 * alphabetical order, and the values rise consecutively with them across forty-two entries, from
 * 0x7f080f28 to 0x7f080f51.
 */
package com.calverex.smart.uicommoncomponents;

public final class R$drawable {
  public static int thing_common_actionsheet_button_background = 0x7f080f28;

  public static int thing_common_cell_ic_arrow_24dp = 0x7f080f29;

  public static int thing_common_dialog_button_background = 0x7f080f2a;

  public static int thing_common_dialog_guide_button_secondary = 0x7f080f2b;

  public static int thing_common_dialog_ic_close_24dp = 0x7f080f2c;

  public static int thing_common_edittext_curso_style = 0x7f080f2d;

  public static int thing_common_ic_home_btn_delete_ic2_n6 = 0x7f080f2e;

  public static int thing_common_ic_home_topbar_add_ic4_m1 = 0x7f080f2f;

  public static int thing_common_ic_home_topbar_energy_ic3_n2 = 0x7f080f30;

  public static int thing_common_ic_home_topbar_gateway_ic3_n2 = 0x7f080f31;

  public static int thing_common_ic_home_topbar_ipc_ic3_n2 = 0x7f080f32;

  public static int thing_common_ic_home_topbar_security_ic3_n2 = 0x7f080f33;

  public static int thing_common_ic_home_topbar_voice_ic3_n2 = 0x7f080f34;

  /**
   * The two navbar left arrows differ only in their b2 and n1 suffixes, and hold 0x7f080f35 and
   * 0x7f080f36.
   */
  public static int thing_common_ic_navbar_arrow_left_ic3_b2 = 0x7f080f35;

  public static int thing_common_ic_navbar_arrow_left_ic3_n1 = 0x7f080f36;

  public static int thing_common_ic_navbar_scanning_ic3_n1 = 0x7f080f37;

  public static int thing_common_ic_popover_device_ic3_n1 = 0x7f080f38;

  public static int thing_common_ic_popover_management_ic3_n1 = 0x7f080f39;

  public static int thing_common_ic_popover_room_ic3_n1 = 0x7f080f3a;

  public static int thing_common_ic_popup_arrow_down_ic3_n4 = 0x7f080f3b;

  public static int thing_common_ic_search = 0x7f080f3c;

  public static int thing_common_ic_smart_topbar_add_ic4_n1 = 0x7f080f3d;

  public static int thing_common_input_delete_ic3_n4 = 0x7f080f3e;

  public static int thing_common_materialedittext_bg = 0x7f080f3f;

  public static int thing_common_popver_bg = 0x7f080f40;

  public static int thing_common_searchview_bg_b2 = 0x7f080f41;

  public static int thing_common_searchview_bg_gray = 0x7f080f42;

  public static int thing_common_shape_paragraph_edit_bg = 0x7f080f43;

  public static int thing_common_shape_transparent = 0x7f080f44;

  /**
   * The six vcv_et shapes, 0x7f080f45 to 0x7f080f4a, form a plain set and a line set. Each set has
   * a focus background, a normal background and a verifying divider.
   */
  public static int thing_common_shape_vcv_et_bg_focus = 0x7f080f45;

  public static int thing_common_shape_vcv_et_bg_normal = 0x7f080f46;

  public static int thing_common_shape_vcv_et_divider_verifying = 0x7f080f47;

  public static int thing_common_shape_vcv_et_line_bg_focus = 0x7f080f48;

  public static int thing_common_shape_vcv_et_line_bg_normal = 0x7f080f49;

  public static int thing_common_shape_vcv_et_line_divider_verifying = 0x7f080f4a;

  /**
   * The three toast icons are consecutive, 0x7f080f4b to 0x7f080f4d, in the order alarm, error,
   * success.
   */
  public static int thing_common_toast_icon_alarm = 0x7f080f4b;

  public static int thing_common_toast_icon_error = 0x7f080f4c;

  public static int thing_common_toast_icon_success = 0x7f080f4d;

  /**
   * The four triangles close the list in the order down, left, right, up, ending at 0x7f080f51,
   * the highest value here.
   */
  public static int thing_common_triangle_down = 0x7f080f4e;

  public static int thing_common_triangle_left = 0x7f080f4f;

  public static int thing_common_triangle_right = 0x7f080f50;

  public static int thing_common_triangle_up = 0x7f080f51;

  /**
   * Private, so the class only serves its static fields.
   */
  private R$drawable() {
  }
}
