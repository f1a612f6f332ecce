package com.calverex.smart.activator.device.guide;

/**
 * Two navigation resource ids, set when the class loads.
 */
public final class R$navigation {
  public static int a;
  
  public static int b;
  
  static {
    a = 2131820544;
    b = 2131820551;
  }
  
  private R$navigation() {}
}
