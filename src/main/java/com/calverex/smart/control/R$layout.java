package com.calverex.smart.control;

/**
 * Layout resource IDs, set in the static block. The fields are not final, so they are read at
 * runtime.
 */
public final class R$layout {
  public static int a;
  
  public static int b;
  
  public static int c;
  
  public static int d;
  
  public static int e;
  
  public static int f;
  
  public static int g;
  
  public static int h;
  
  public static int i;
  
  public static int j;
  
  public static int k;
  
  public static int l;
  
  public static int m;
  
  public static int n;
  
  public static int o;
  
  public static int p;
  
  public static int q;
  
  public static int r;
  
  public static int s;
  
  public static int t;
  
  public static int u;
  
  static {
    a = 2131558527;
    b = 2131559346;
    c = 2131559347;
    d = 2131559348;
    e = 2131559349;
    f = 2131559596;
    g = 2131559895;
    h = 2131560278;
    i = 2131560280;
    j = 2131560282;
    k = 2131560283;
    l = 2131560284;
    m = 2131560292;
    n = 2131560293;
    o = 2131560294;
    p = 2131560301;
    q = 2131560302;
    r = 2131560303;
    s = 2131560308;
    t = 2131560313;
    u = 2131560315;
  }

  /**
   * The private constructor stops instantiation, since the class only holds static fields.
   */
  private R$layout() {}
}
