package com.calverex.smart.activator.device.discover;

/**
 * Drawable ids for device discovery. They are non-final, so they are read at run time rather than
 * compiled in.
 */
public final class R$drawable {
  public static int config_bitmap;

  public static int config_popup_default_ble_icon;

  public static int popup_land_switch_activator_way_bg;

  public static int popup_switch_activator_way_bg;

  static {
    config_bitmap = 2131232169;
    config_popup_default_ble_icon = 2131232198;
    popup_land_switch_activator_way_bg = 2131234020;
    popup_switch_activator_way_bg = 2131234021;
  }

  private R$drawable() {}

}
