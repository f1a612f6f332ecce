package com.calverex.smart.activator.device.guide;

/**
 * One color resource id. It is not final, so callers never inline its value.
 */
public final class R$color {
  public static int a;
  
  static {
    a = 2131102219;
  }
  
  private R$color() {}
}
