package com.calverex.smart.device.list;

/**
 * The resources the device list's blocks inflate (the app's own resources of those names).
 */
public final class R {
  public static final class id {
    public static int iv_arrow = com.example.smarthome.R.id.iv_arrow;
    public static int tv_hint = com.example.smarthome.R.id.tv_hint;

    private id() {
    }
  }

  public static final class layout {
    public static int device_card_hint_popup = com.example.smarthome.R.layout.device_card_hint_popup;
    public static int device_list_small_card = com.example.smarthome.R.layout.device_list_small_card;

    private layout() {
    }
  }

  public static final class string {
    /** The home holds as many devices as it may. */
    public static int l = com.example.smarthome.R.string.device_list_limit_reached;
    public static int h = com.example.smarthome.R.string.device_list_limit_ok;
  }

  private R() {
  }
}
