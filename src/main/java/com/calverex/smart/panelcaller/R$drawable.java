package com.calverex.smart.panelcaller;

/**
 * Holds int drawable resource ids; the private constructor blocks instantiation.
 */
public final class R$drawable {
  public static int panel_button_circle_background;

  public static int panel_empty_icon;

  public static int panel_load_error;

  public static int panel_skeleton_icon_bg;

  public static int paneltab_blur_dark;

  public static int paneltab_blur_light;

  public static int rn_ic_panel_back;

  public static int rn_ic_panel_edit;

  public static int uispecs_selector_button;

  public static int uispecs_shape_btn_normal;

  public static int uispecs_shape_btn_pressed;

  private R$drawable() {
  }

  static {
    panel_button_circle_background = 2131233804;
    panel_empty_icon = 2131233822;
    panel_load_error = 2131233841;
    panel_skeleton_icon_bg = 2131233865;
    paneltab_blur_dark = 2131233879;
    paneltab_blur_light = 2131233880;
    rn_ic_panel_back = 2131234091;
    rn_ic_panel_edit = 2131234092;
    uispecs_selector_button = 2131234878;
    uispecs_shape_btn_normal = 2131234890;
    uispecs_shape_btn_pressed = 2131234891;
  }
}
