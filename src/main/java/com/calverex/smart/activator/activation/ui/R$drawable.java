package com.calverex.smart.activator.activation.ui;

/**
 * Drawable resource ids for the activation screens. The fields are not final, so callers read the
 * current value at run time instead of compiling in a constant.
 */
public final class R$drawable {
  public static int config_activator_loading;

  public static int config_add;

  public static int config_bg_activation;

  public static int config_default_device_icon;

  public static int config_delete;

  public static int config_fail;

  public static int config_icon_back;

  public static int config_item_success;

  public static int config_loading_anim;

  public static int config_popup_default_ble_icon;

  public static int config_state_checked;

  public static int config_state_complete;

  public static int config_state_failed;

  public static int config_state_unchecked;

  public static int config_success;

  static {
    // These ids are assigned once, when the class is first initialized.
    config_activator_loading = 2131232163;
    config_add = 2131232164;
    config_bg_activation = 2131232168;
    config_default_device_icon = 2131232177;
    config_delete = 2131232178;
    config_fail = 2131232183;
    config_icon_back = 2131232189;
    config_item_success = 2131232191;
    config_loading_anim = 2131232192;
    config_popup_default_ble_icon = 2131232198;
    config_state_checked = 2131232225;
    config_state_complete = 2131232226;
    config_state_failed = 2131232227;
    config_state_unchecked = 2131232228;
    config_success = 2131232230;
  }

  private R$drawable() {}
}
