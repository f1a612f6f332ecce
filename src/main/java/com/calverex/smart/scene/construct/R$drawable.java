package com.calverex.smart.scene.construct;

/**
 * Fields are static but not final, so they are not compile-time constants. They cannot serve as
 * switch case labels, and callers read the current value rather than a copy fixed at build time.
 * The private constructor blocks instances.
 */
public final class R$drawable {
  public static int ic_scene_detail_more = 2131232894;

  public static int icon_edit_scene_name = 2131232965;

  public static int scene_arrow_down = 2131234120;

  public static int scene_base_bg_circle_24 = 2131234122;

  public static int scene_base_bg_rectangle_32 = 2131234123;

  public static int scene_bg_empty_content = 2131234131;

  public static int scene_bg_template = 2131234142;

  public static int scene_edit_inputtext_bg = 2131234161;

  public static int scene_edit_item_bg = 2131234162;

  public static int scene_edit_save_as_button = 2131234163;

  public static int scene_effect_period_dialog_bg = 2131234164;

  public static int scene_error_bg_circle_grey = 2131234166;

  public static int scene_ic_construct_left = 2131234192;

  public static int scene_ic_construct_right = 2131234193;

  public static int scene_ic_template_down = 2131234251;

  public static int scene_ic_template_up = 2131234252;

  public static int scene_ic_warn = 2131234257;

  public static int scene_shape_white_radius = 2131234329;

  public static int scene_style_bg_list = 2131234332;

  public static int scene_ui_bg_edit_extension = 2131234335;

  public static int scene_zigbee_validate = 2131234348;

  public static int scene_zigbee_validate_anim = 2131234349;

  private R$drawable() {
  }
}
