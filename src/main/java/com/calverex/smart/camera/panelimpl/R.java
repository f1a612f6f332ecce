package com.calverex.smart.camera.panelimpl;

/**
 * The camera panel implementation's resources that the settings page and the frame options read (the
 * first commit's R$ classes of this package hold other, obfuscated names).
 */
public final class R {
  public static final class string {
    // the playback panel (ipc, session 18)
    public static int f = com.example.smarthome.R.string.camera_pbp_request_failed;

    public static int cloud_storage_load_failed = com.example.smarthome.R.string.camera_cloud_storage_load_failed;
    public static int ipc_frame_color_black = com.example.smarthome.R.string.camera_ipc_frame_color_black;
    public static int ipc_frame_color_blue = com.example.smarthome.R.string.camera_ipc_frame_color_blue;
    public static int ipc_frame_color_green = com.example.smarthome.R.string.camera_ipc_frame_color_green;
    public static int ipc_frame_color_purple = com.example.smarthome.R.string.camera_ipc_frame_color_purple;
    public static int ipc_frame_color_red = com.example.smarthome.R.string.camera_ipc_frame_color_red;
    public static int ipc_frame_color_white = com.example.smarthome.R.string.camera_ipc_frame_color_white;
    public static int ipc_frame_color_yellow = com.example.smarthome.R.string.camera_ipc_frame_color_yellow;
    public static int ipc_frame_fps_fast = com.example.smarthome.R.string.camera_ipc_frame_fps_fast;
    public static int ipc_frame_fps_middle = com.example.smarthome.R.string.camera_ipc_frame_fps_middle;
    public static int ipc_frame_fps_not = com.example.smarthome.R.string.camera_ipc_frame_fps_not;
    public static int ipc_frame_fps_slow = com.example.smarthome.R.string.camera_ipc_frame_fps_slow;
    public static int ipc_frame_style_full = com.example.smarthome.R.string.camera_ipc_frame_style_full;
    public static int ipc_frame_style_horn = com.example.smarthome.R.string.camera_ipc_frame_style_horn;
    public static int ipc_frame_width_middle = com.example.smarthome.R.string.camera_ipc_frame_width_middle;
    public static int ipc_frame_width_thin = com.example.smarthome.R.string.camera_ipc_frame_width_thin;
    public static int ipc_frame_width_wide = com.example.smarthome.R.string.camera_ipc_frame_width_wide;

    private string() {
    }
  }

  private R() {
  }
}
