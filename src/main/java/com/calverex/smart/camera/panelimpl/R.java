package com.calverex.smart.camera.panelimpl;

/**
 * The camera panel implementation's resources that the settings page and the frame options read (the
 * first commit's R$ classes of this package hold other, obfuscated names).
 */
public final class R {
  public static final class string {
    // the playback panel
    public static int f = com.example.smarthome.R.string.camera_pbp_request_failed;
    // the video saver
    public static int z = com.example.smarthome.R.string.camera_video_already_saved;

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

    // the first commit's R$string of this package, folded in (its numeric ids kept)
    public static int stringA = 2132017718;
    public static int stringAA = 2132021196;
    public static int stringAB = 2132021197;
    public static int stringAC = 2132021433;
    public static int stringAD = 2132021436;
    public static int stringAE = 2132021437;
    public static int stringAF = 2132022278;
    public static int stringAG = 2132022663;
    public static int stringAH = 2132023272;
    public static int stringB = 2132018095;
    public static int stringC = 2132018276;
    public static int stringD = 2132018751;
    public static int stringE = 2132019028;
    public static int stringF = 2132019104;
    public static int stringG = 2132019823;
    public static int stringH = 2132020598;
    public static int stringI = 2132020897;
    public static int stringJ = 2132020924;
    public static int stringK = 2132020925;
    public static int stringL = 2132020926;
    public static int stringM = 2132020927;
    public static int stringN = 2132020928;
    public static int stringO = 2132020929;
    public static int stringP = 2132020930;
    public static int stringQ = 2132020932;
    public static int stringR = 2132020933;
    public static int stringS = 2132020934;
    public static int stringT = 2132020935;
    public static int stringU = 2132020938;
    public static int stringV = 2132020939;
    public static int stringW = 2132020941;
    public static int stringX = 2132020942;
    public static int stringY = 2132020943;
    public static int stringZ = 2132021195;

    private string() {
    }
  }

  private R() {
  }

  /**
   * Holds no fields; the private constructor blocks creating instances.
   */
  public static final class color {
    private color() {}
  }

  /**
   * progress_complete_icon is decoded by CircularProgressBar once progress reaches 100.
   */
  public static final class drawable {
    public static int camera_speaker_btn_active = 2131231954;

    public static int camera_speaker_btn_cancel = 2131231955;

    public static int progress_complete_icon = 2131234024;

    public static int uispecs_toast_theme_bg = 2131234921;

    public static int uispecs_toast_untheme_bg = 2131234923;

    private drawable() {}
  }

  /**
   * progressDialogLayout must contain progressBar and cancelButton, since ProgressDialog looks up
   * both in its constructor.
   */
  public static final class id {
    public static int cancelButton = 2131367788;

    public static int progressBar = 2131363066;

    public static int viewIdB = 2131364817;

    public static int viewIdC = 2131364818;

    public static int viewIdD = 2131364819;

    public static int viewIdE = 2131366375;

    public static int viewIdF = 2131367508;

    public static int viewIdH = 2131368273;

    public static int viewIdI = 2131368274;

    public static int viewIdJ = 2131368620;

    public static int viewIdK = 2131368628;

    public static int viewIdL = 2131368630;

    private id() {}
  }

  public static final class layout {
    public static int layoutA = 2131559177;

    public static int layoutC = 2131560915;

    public static int layoutD = 2131561074;

    /**
     * Content view that ProgressDialog sets in its constructor.
     */
    public static int progressDialogLayout = 2131559241;

    private layout() {}
  }

  public static final class style {
    public static int dialogThemeDefault = 2132084143;

    /**
     * Theme that ProgressDialog passes to its Dialog superclass constructor.
     */
    public static int progressDialogTheme = 2132084180;

    private style() {}
  }
}
