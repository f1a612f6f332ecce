package com.calverex.smart.panel_webview;

/**
 * Static int fields only. The private constructor keeps it from being instantiated.
 */
public final class R$layout {
  public static int hdActivityLayout=0x7f0d00b5;

  public static int panelLayout=0x7f0d0767;

  private R$layout() {
  }
}
