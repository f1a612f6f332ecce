package com.calverex.smart.control;

/**
 * String resource IDs. The fields are not final, so they are read at runtime rather than inlined.
 */
public final class R$string {
  public static int A;
  
  public static int B;
  
  public static int C;
  
  public static int D;
  
  public static int E;
  
  public static int F;
  
  public static int G;
  
  public static int H;
  
  public static int I;
  
  public static int J;
  
  public static int K;
  
  public static int L;
  
  /**
   * This field is set by its initializer and the others by the static block. Both run in textual
   * order when the class initializes.
   */
  public static int a = 2132018410;
  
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
    b = 2132019392;
    c = 2132021699;
    d = 2132021701;
    e = 2132021703;
    f = 2132021704;
    g = 2132021705;
    h = 2132021706;
    i = 2132021951;
    j = 2132022301;
    k = 2132023989;
    l = 2132024027;
    m = 2132024028;
    n = 2132024029;
    o = 2132024030;
    p = 2132024032;
    q = 2132024033;
    r = 2132024035;
    s = 2132024041;
    t = 2132024042;
    u = 2132024043;
    v = 2132024117;
    w = 2132024121;
    x = 2132024122;
    y = 2132024125;
    z = 2132024126;
    A = 2132024130;
    B = 2132024131;
    C = 2132024132;
    D = 2132024133;
    E = 2132024193;
    F = 2132024195;
    G = 2132024356;
    H = 2132024357;
    I = 2132024358;
    J = 2132024359;
    K = 2132024360;
    L = 2132025730;
  }

  /**
   * The private constructor stops instantiation, since the class only holds static fields.
   */
  private R$string() {}
}
