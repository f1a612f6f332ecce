package com.calverex.smart.plugin.tuniinteractionmanager;

/**
 * Holds one style resource id, assigned in the static block when the class loads.
 */
public final class R$style {
  public static int defaultStyle;

  static {
    defaultStyle = 2132082691;
  }

  private R$style() {}
}
