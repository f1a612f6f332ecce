package com.calverex.smart.panel_webview;

/**
 * Static int fields only. The private constructor keeps it from being instantiated.
 */
public final class R$string {
  public static int label=0x7f14063f;

  private R$string() {
  }
}
