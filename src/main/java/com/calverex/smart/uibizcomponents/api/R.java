package com.calverex.smart.uibizcomponents.api;

/**
 * The resource ids of this package that Kotlin code names as R.type (moved here from R$type).
 */
public final class R {
  /**
   * Holds string resource IDs for this module. The private constructor prevents instantiation.
   */
  public static final class string {
    public static int stringBizA = 2132018780;

    public static int stringBizB = 2132022895;

    public static int stringBizC = 2132026101;

    private string() {
    }
  }

  private R() {
  }

  /**
   * Holds drawable resource IDs for this module. The private constructor keeps this class from being
   * instantiated.
   */
  public static final class drawable {
    public static int bg_item_device_scene_recommend = 2131231248;

    public static int bg_item_device_scene_recommend_type = 2131231249;

    public static int bg_item_switch_left = 2131231256;

    public static int bg_item_switch_left_dark = 2131231257;

    public static int bg_item_switch_right = 2131231258;

    public static int bg_item_switch_right_dark = 2131231259;

    public static int ic_device_scene_recommend_arrow = 2131232781;

    public static int icon_dev_hide_in_list = 2131232944;

    public static int ui_biz_homeroomtab_mask = 2131234784;

    private drawable() {
    }
  }

  /**
   * Holds view ID constants for this module. The private constructor prevents instantiation.
   */
  public static final class id {
    public static int resIdBizA = 2131364090;

    public static int resIdBizB = 2131367248;

    public static int resIdBizC = 2131367475;

    private id() {
    }
  }

  /**
   * Holds layout resource IDs for this module. The private constructor prevents instantiation.
   */
  public static final class layout {
    public static int layoutBizA = 2131560840;

    public static int layoutBizB = 2131560841;

    private layout() {
    }
  }
}
