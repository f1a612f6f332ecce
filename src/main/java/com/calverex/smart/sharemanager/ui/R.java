package com.calverex.smart.sharemanager.ui;

/**
 * Resources of the share tiles, pointing at the app's resources.
 */
public final class R {
  public static final class id {
    public static int iv_share_logo = com.example.smarthome.R.id.share_item_logo;
    public static int tv_share_name = com.example.smarthome.R.id.share_item_name;
    public static int iv_bg = com.example.smarthome.R.id.share_item_bg;
  }

  public static final class color {
    public static int share_logo_tint = com.example.smarthome.R.color.share_logo_tint;
  }
}
