package com.calverex.smart.panel_webview;

/**
 * Declares no fields. The private constructor keeps it from being instantiated.
 */
public final class R$style {
  private R$style() {
  }
}
