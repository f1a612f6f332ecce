package com.calverex.smart.group;

/**
 * Resources of the group pages, pointing at the app's resources.
 */
public final class R {
  public static final class layout {
    public static int c = com.example.smarthome.R.layout.group_dialog_progress;
    public static int item_room = com.example.smarthome.R.layout.group_room_item;
  }

  public static final class id {
    public static int tv_progress = com.example.smarthome.R.id.tv_progress;
    public static int tvLevelName = com.example.smarthome.R.id.group_level_name;
    public static int gridRoom = com.example.smarthome.R.id.group_grid_room;
    // unnamed/DeviceViewHolder's views
    public static int f = com.example.smarthome.R.id.security_device_row_icon;
    public static int e = com.example.smarthome.R.id.security_device_row_image;
    public static int r = com.example.smarthome.R.id.security_device_row_name;
    public static int y = com.example.smarthome.R.id.security_device_row_online;
    public static int q = com.example.smarthome.R.id.security_device_row_cloud;
    public static int C = com.example.smarthome.R.id.security_device_row_room;
    public static int v = com.example.smarthome.R.id.security_device_row_home;
  }

  public static final class drawable {
    public static int sku_room_selected_bg = com.example.smarthome.R.drawable.group_room_selected_bg;
    public static int sku_pop_room_bg = com.example.smarthome.R.drawable.group_room_bg;
  }

  public static final class string {
    public static int c = com.example.smarthome.R.string.group_edit_title;
  }
}
