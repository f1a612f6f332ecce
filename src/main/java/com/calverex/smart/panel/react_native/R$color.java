package com.calverex.smart.panel.react_native;

/**
 * Color resource ids; constant fields only, and the private constructor blocks instances.
 */
public final class R$color {
  public static int color_2131101576=2131101576;

  public static int color_2131101577=2131101577;

  private R$color() {
  }
}
