package com.calverex.smart.camera.panelimpl;

public final class R$layout {
  public static int layoutA = 2131559177;

  public static int layoutC = 2131560915;

  public static int layoutD = 2131561074;

  /**
   * Content view that ProgressDialog sets in its constructor.
   */
  public static int progressDialogLayout = 2131559241;

  private R$layout() {}
}
