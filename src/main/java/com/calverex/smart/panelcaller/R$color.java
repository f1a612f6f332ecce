package com.calverex.smart.panelcaller;

/**
 * Holds int resource ids; the private constructor blocks instantiation.
 */
public final class R$color {
  public static int color_7f05078c;

  public static int color_7f05078d;

  private R$color() {
  }

  static {
    color_7f05078c = 2131101580;
    color_7f05078d = 2131101581;
  }
}
