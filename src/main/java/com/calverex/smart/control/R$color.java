package com.calverex.smart.control;

/**
 * Color resource IDs, all assigned in the static block when the class loads.
 */
public final class R$color {
  public static int a;
  
  public static int b;
  
  public static int c;
  
  public static int d;
  
  public static int e;
  
  public static int f;
  
  static {
    a = 2131101810;
    b = 2131101812;
    c = 2131101813;
    d = 2131101877;
    e = 2131101926;
    f = 2131102024;
  }

  private R$color() {}
}
