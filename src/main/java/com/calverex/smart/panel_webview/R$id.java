package com.calverex.smart.panel_webview;

/**
 * Static int fields only. The private constructor keeps it from being instantiated.
 */
public final class R$id {
  public static int bottomBarId=0x7f0a10e4;

  public static int loadingId=0x7f0a176c;

  public static int toolbarId=0x7f0a1a87;

  public static int webViewId=0x7f0a1ab6;

  private R$id() {
  }
}
