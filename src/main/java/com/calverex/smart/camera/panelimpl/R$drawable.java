package com.calverex.smart.camera.panelimpl;

/**
 * progress_complete_icon is decoded by CircularProgressBar once progress reaches 100.
 */
public final class R$drawable {
  public static int camera_speaker_btn_active = 2131231954;

  public static int camera_speaker_btn_cancel = 2131231955;

  public static int progress_complete_icon = 2131234024;

  public static int uispecs_toast_theme_bg = 2131234921;

  public static int uispecs_toast_untheme_bg = 2131234923;

  private R$drawable() {}
}
