package com.calverex.smart.uibizcomponents.api;

/**
 * Holds drawable resource IDs for this module. The private constructor keeps this class from being
 * instantiated.
 */
public final class R$drawable {
  public static int bg_item_device_scene_recommend = 2131231248;

  public static int bg_item_device_scene_recommend_type = 2131231249;

  public static int bg_item_switch_left = 2131231256;

  public static int bg_item_switch_left_dark = 2131231257;

  public static int bg_item_switch_right = 2131231258;

  public static int bg_item_switch_right_dark = 2131231259;

  public static int ic_device_scene_recommend_arrow = 2131232781;

  public static int icon_dev_hide_in_list = 2131232944;

  public static int ui_biz_homeroomtab_mask = 2131234784;

  private R$drawable() {
  }
}
