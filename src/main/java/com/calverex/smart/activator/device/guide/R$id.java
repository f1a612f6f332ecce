package com.calverex.smart.activator.device.guide;

/**
 * View ids with one- and two-letter names, used as they stand. Java runs the static block on the
 * first access to the class, so a read such as R$id.p0 always gets the assigned value and never 0.
 * findViewById with one of these ids returns null when the current layout has no view with that
 * id, so each id must exist in the layout it is looked up in.
 */
public final class R$id {
  public static int A;
  
  public static int A0;
  
  public static int B;
  
  public static int B0;
  
  public static int C;
  
  public static int C0;
  
  public static int D;
  
  public static int D0;
  
  public static int E;
  
  public static int E0;
  
  public static int F;
  
  public static int F0;
  
  public static int G;
  
  public static int G0;
  
  public static int H;
  
  public static int H0;
  
  public static int I;
  
  public static int I0;
  
  public static int J;
  
  public static int J0;
  
  public static int K;
  
  public static int K0;
  
  public static int L;
  
  public static int L0;
  
  public static int M;
  
  public static int M0;
  
  public static int N;
  
  public static int N0;
  
  public static int O;
  
  public static int O0;
  
  public static int P;
  
  public static int P0;
  
  public static int Q;
  
  public static int Q0;
  
  public static int R;
  
  public static int R0;
  
  public static int S;
  
  public static int S0;
  
  public static int T;
  
  public static int T0;
  
  public static int U;
  
  public static int U0;
  
  public static int V;
  
  public static int V0;
  
  public static int W;
  
  public static int W0;
  
  public static int X;
  
  public static int X0;
  
  public static int Y;
  
  public static int Y0;
  
  public static int Z;
  
  public static int Z0;
  
  public static int a;
  
  public static int a0;
  
  public static int a1;
  
  public static int b;
  
  public static int b0;
  
  public static int b1;
  
  public static int c;
  
  public static int c0;
  
  public static int c1;
  
  public static int d;
  
  public static int d0;
  
  public static int d1;
  
  public static int e;
  
  public static int e0;
  
  public static int e1;
  
  public static int f;
  
  public static int f0;
  
  public static int f1;
  
  public static int g;
  
  public static int g0;
  
  public static int g1;
  
  public static int h;
  
  public static int h0;
  
  public static int h1;
  
  public static int i;
  
  public static int i0;
  
  public static int i1;
  
  public static int j;
  
  public static int j0;
  
  public static int j1;
  
  public static int k;
  
  public static int k0;
  
  public static int k1;
  
  public static int l;
  
  public static int l0;
  
  public static int l1;
  
  public static int m;
  
  public static int m0;
  
  public static int m1;
  
  public static int n;
  
  public static int n0;
  
  public static int n1;
  
  public static int o;
  
  public static int o0;
  
  public static int p;
  
  public static int p0;
  
  public static int q;
  
  public static int q0;
  
  public static int r;
  
  public static int r0;
  
  public static int s;
  
  public static int s0;
  
  public static int t;
  
  public static int t0;
  
  public static int u;
  
  public static int u0;
  
  public static int v;
  
  public static int v0;
  
  public static int w;
  
  public static int w0;
  
  public static int x;
  
  public static int x0;
  
  public static int y;
  
  public static int y0;
  
  public static int z;
  
  public static int z0;
  
  static {
    // Assignment order here differs from declaration order. Each line is independent, so lines can
    // be reordered freely. A field declared above but not assigned here would keep 0.
    f = 2131362726;
    g = 2131362736;
    h = 2131362750;
    i = 2131362781;
    j = 2131362802;
    e = 2131361968;
    a = 2131361869;
    d = 2131361965;
    c = 2131361964;
    b = 2131361929;
    k = 2131363050;
    l = 2131363111;
    m = 2131363291;
    n = 2131363294;
    o = 2131363570;
    p = 2131363573;
    q = 2131363579;
    r = 2131363582;
    s = 2131363587;
    t = 2131363589;
    u = 2131363595;
    v = 2131363600;
    w = 2131363601;
    x = 2131363603;
    y = 2131363604;
    z = 2131363713;
    A = 2131363776;
    B = 2131363812;
    C = 2131363830;
    D = 2131363849;
    E = 2131363852;
    F = 2131363879;
    e0 = 2131365180;
    f0 = 2131365199;
    d0 = 2131365168;
    g0 = 2131365202;
    h0 = 2131365312;
    c0 = 2131365130;
    i0 = 2131365447;
    j0 = 2131365488;
    k0 = 2131366033;
    l0 = 2131366598;
    m0 = 2131366655;
    n0 = 2131366705;
    o0 = 2131366738;
    p0 = 2131366783;
    q0 = 2131366796;
    r0 = 2131366800;
    s0 = 2131366804;
    t0 = 2131367009;
    u0 = 2131367011;
    v0 = 2131367251;
    w0 = 2131367490;
    x0 = 2131367548;
    y0 = 2131367560;
    z0 = 2131367646;
    A0 = 2131367674;
    B0 = 2131367734;
    C0 = 2131367748;
    D0 = 2131367792;
    E0 = 2131367851;
    F0 = 2131367852;
    G0 = 2131367975;
    H0 = 2131368001;
    G = 2131364148;
    H = 2131364154;
    L = 2131364174;
    K = 2131364173;
    I = 2131364156;
    J = 2131364157;
    M = 2131364175;
    N = 2131364207;
    O = 2131364475;
    P = 2131364476;
    T = 2131364547;
    I0 = 2131368022;
    J0 = 2131368075;
    K0 = 2131368078;
    L0 = 2131368099;
    M0 = 2131368243;
    N0 = 2131368258;
    O0 = 2131368306;
    P0 = 2131368368;
    Q0 = 2131368394;
    R0 = 2131368447;
    S0 = 2131368454;
    T0 = 2131368455;
    U0 = 2131368544;
    V0 = 2131368554;
    W0 = 2131368555;
    X0 = 2131368556;
    Y0 = 2131368558;
    Z0 = 2131368585;
    a1 = 2131368624;
    b1 = 2131368627;
    c1 = 2131368628;
    d1 = 2131368630;
    e1 = 2131368666;
    f1 = 2131368721;
    g1 = 2131368801;
    h1 = 2131368827;
    i1 = 2131368859;
    j1 = 2131368877;
    k1 = 2131368882;
    l1 = 2131368884;
    m1 = 2131368912;
    n1 = 2131368921;
    R = 2131364496;
    S = 2131364507;
    Q = 2131364488;
    U = 2131364593;
    V = 2131364598;
    X = 2131364739;
    W = 2131364669;
    Y = 2131364855;
    Z = 2131364865;
    a0 = 2131364890;
    b0 = 2131365049;
  }
  
  private R$id() {}
}
