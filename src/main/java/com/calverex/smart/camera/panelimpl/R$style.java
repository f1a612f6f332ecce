package com.calverex.smart.camera.panelimpl;

public final class R$style {
  public static int dialogThemeDefault = 2132084143;

  /**
   * Theme that ProgressDialog passes to its Dialog superclass constructor.
   */
  public static int progressDialogTheme = 2132084180;

  private R$style() {}
}
