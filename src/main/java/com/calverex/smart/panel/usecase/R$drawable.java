package com.calverex.smart.panel.usecase;

/**
 * Static int fields only. The private constructor keeps it from being instantiated.
 */
public final class R$drawable {
  /**
   * Static but not final, so the value can be reassigned at runtime.
   */
  public static int panel_dev_default_icon=0x7f080c1a;

  private R$drawable() {
  }
}
