package com.calverex.smart.device.list;

/**
 * The resources the device list's blocks inflate (the app's own resources of those names).
 */
public final class R {
  public static final class id {
    public static int iv_arrow = com.example.smarthome.R.id.iv_arrow;
    public static int tv_hint = com.example.smarthome.R.id.tv_hint;
    public static int tv_title = com.example.smarthome.R.id.fsp_title;
    public static int tv_content = com.example.smarthome.R.id.fsp_content;
    public static int tv_goto_setting = com.example.smarthome.R.id.fsp_goto_setting;
    public static int tv_neglect = com.example.smarthome.R.id.fsp_neglect;
    public static int tv_always_neglect = com.example.smarthome.R.id.fsp_always_neglect;

    private id() {
    }
  }

  public static final class layout {
    public static int device_card_hint_popup = com.example.smarthome.R.layout.device_card_hint_popup;
    public static int device_list_small_card = com.example.smarthome.R.layout.device_list_small_card;
    public static int dialog_full_screen_permission = com.example.smarthome.R.layout.dialog_full_screen_permission;

    private layout() {
    }
  }

  public static final class string {
    /** The home holds as many devices as it may. */
    public static int l = com.example.smarthome.R.string.device_list_limit_reached;
    public static int h = com.example.smarthome.R.string.device_list_limit_ok;
    public static int full_screen_permission_title = com.example.smarthome.R.string.full_screen_permission_title;
    public static int full_screen_permission_content = com.example.smarthome.R.string.full_screen_permission_content;
    public static int full_screen_permission_goto_setting = com.example.smarthome.R.string.full_screen_permission_goto_setting;
    public static int full_screen_permission_neglect = com.example.smarthome.R.string.full_screen_permission_neglect;
    public static int full_screen_permission_always_neglect = com.example.smarthome.R.string.full_screen_permission_always_neglect;
  }

  public static final class drawable {
    public static int bg_full_screen_permission_dialog = com.example.smarthome.R.drawable.bg_full_screen_permission_dialog;

    private drawable() {
    }
  }

  private R() {
  }
}
