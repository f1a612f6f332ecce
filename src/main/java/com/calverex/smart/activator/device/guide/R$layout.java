package com.calverex.smart.activator.device.guide;

/**
 * Layout resource ids. Activities return one of these from getLayoutId, for example R$layout.f.
 */
public final class R$layout {
  public static int A;
  
  public static int B;
  
  public static int C;
  
  public static int D;
  
  public static int E;
  
  public static int F;
  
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
  
  public static int v;
  
  public static int w;
  
  public static int x;
  
  public static int y;
  
  public static int z;
  
  static {
    // All values are set once when the class loads, and nothing in this class changes them
    // afterwards.
    a = 2131558431;
    b = 2131558433;
    c = 2131558434;
    d = 2131558435;
    e = 2131558437;
    f = 2131558438;
    g = 2131558439;
    h = 2131558440;
    i = 2131558442;
    j = 2131558443;
    k = 2131558458;
    l = 2131558460;
    m = 2131558461;
    n = 2131558464;
    o = 2131558465;
    p = 2131558469;
    q = 2131558470;
    r = 2131558471;
    s = 2131558472;
    t = 2131558474;
    u = 2131558475;
    v = 2131558476;
    w = 2131558477;
    x = 2131558482;
    y = 2131558493;
    z = 2131558503;
    A = 2131558504;
    B = 2131559568;
    C = 2131559569;
    D = 2131559570;
    E = 2131559571;
    F = 2131559804;
  }
  
  /**
   * Static holder only, so it has no instances.
   */
  private R$layout() {}
}
