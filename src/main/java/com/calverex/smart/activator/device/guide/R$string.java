package com.calverex.smart.activator.device.guide;

/**
 * String resource ids. Callers pass them to setTitle or getString. A field without an assignment
 * below would be 0, which is not a usable resource id.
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
  
  public static int M;
  
  public static int N;
  
  public static int O;
  
  public static int P;
  
  public static int Q;
  
  public static int R;
  
  public static int S;
  
  public static int T;
  
  public static int U;
  
  public static int V;
  
  public static int W;
  
  public static int X;
  
  public static int Y;
  
  public static int Z;
  
  public static int a;
  
  public static int a0;
  
  public static int b;
  
  public static int b0;
  
  public static int c;
  
  public static int c0;
  
  public static int d;
  
  public static int d0;
  
  public static int e;
  
  public static int e0;
  
  public static int f;
  
  public static int f0;
  
  public static int g;
  
  public static int g0;
  
  public static int h;
  
  public static int h0;
  
  public static int i;
  
  public static int i0;
  
  public static int j;
  
  public static int j0;
  
  public static int k;
  
  public static int k0;
  
  public static int l;
  
  public static int l0;
  
  public static int m;
  
  public static int m0;
  
  public static int n;
  
  public static int n0;
  
  public static int o;
  
  public static int o0;
  
  public static int p;
  
  public static int p0;
  
  public static int q;
  
  public static int q0;
  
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
    // Every declared field is assigned here, and order does not matter because no line reads
    // another field.
    a = 2132017280;
    b = 2132017334;
    c = 2132017346;
    d = 2132017347;
    e = 2132018323;
    f = 2132018588;
    g = 2132018593;
    h = 2132018596;
    i = 2132018597;
    j = 2132018603;
    k = 2132018623;
    l = 2132018631;
    m = 2132018898;
    n = 2132019104;
    o = 2132021120;
    p = 2132021708;
    q = 2132022352;
    r = 2132022353;
    s = 2132023156;
    t = 2132023268;
    u = 2132023360;
    v = 2132023361;
    w = 2132023415;
    x = 2132023495;
    y = 2132023496;
    z = 2132023497;
    A = 2132023498;
    B = 2132023521;
    C = 2132023522;
    D = 2132023528;
    E = 2132023529;
    F = 2132023530;
    G = 2132023545;
    H = 2132023546;
    I = 2132023550;
    J = 2132023551;
    K = 2132023583;
    L = 2132023584;
    M = 2132023637;
    N = 2132023657;
    O = 2132023659;
    P = 2132023660;
    Q = 2132023663;
    R = 2132023668;
    S = 2132023669;
    T = 2132023686;
    U = 2132023717;
    V = 2132023766;
    W = 2132023767;
    X = 2132023831;
    Y = 2132023977;
    Z = 2132024013;
    a0 = 2132024017;
    b0 = 2132024319;
    c0 = 2132024335;
    d0 = 2132024338;
    e0 = 2132025051;
    f0 = 2132025289;
    g0 = 2132025317;
    h0 = 2132025588;
    i0 = 2132025843;
    j0 = 2132025848;
    k0 = 2132025849;
    l0 = 2132025850;
    m0 = 2132025854;
    n0 = 2132026192;
    o0 = 2132026387;
    p0 = 2132026388;
    q0 = 2132026389;
  }
  
  /**
   * Static holder only, so it has no instances.
   */
  private R$string() {}
}
