package com.calverex.smart.panel_webview;

/**
 * Static int fields only. The private constructor keeps it from being instantiated.
 */
public final class R$menu {
  public static int moreMenu=0x7f0f0010;

  private R$menu() {
  }
}
