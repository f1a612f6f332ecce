package com.calverex.smart.activator.device.guide;

/**
 * Boolean resource ids, each assigned once when the class is first loaded.
 */
public final class R$bool {
  public static int a;
  
  public static int b;
  
  static {
    a = 2131034114;
    b = 2131034202;
  }
  
  private R$bool() {}
}
