package com.calverex.smart.control;

/**
 * ID resource values, all assigned in the static block when the class loads. The fields are not
 * final, so they are read at runtime rather than inlined.
 */
public final class R$id {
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
    a = 2131361892;
    b = 2131362743;
    c = 2131362973;
    d = 2131363077;
    e = 2131363533;
    f = 2131364585;
    g = 2131364629;
    h = 2131364691;
    i = 2131364711;
    j = 2131364736;
    k = 2131364826;
    l = 2131364827;
    m = 2131365202;
    n = 2131365209;
    o = 2131365222;
    p = 2131365294;
    q = 2131365356;
    r = 2131365450;
    s = 2131365451;
    t = 2131366201;
    u = 2131366646;
    v = 2131366652;
    w = 2131366805;
    x = 2131366848;
    y = 2131366875;
    z = 2131366920;
    A = 2131367018;
    B = 2131367033;
    C = 2131367189;
    D = 2131367323;
    E = 2131367559;
    F = 2131367674;
    G = 2131367767;
    H = 2131367788;
    I = 2131367815;
    J = 2131367854;
    K = 2131367855;
    L = 2131367857;
    M = 2131367858;
    N = 2131367900;
    O = 2131367901;
    P = 2131367920;
    Q = 2131367963;
    R = 2131368101;
    S = 2131368197;
    T = 2131368312;
    U = 2131368313;
    V = 2131368314;
    W = 2131368577;
    X = 2131368630;
    Y = 2131368921;
    Z = 2131368940;
  }

  /**
   * The private constructor stops instantiation, since the class only holds static fields.
   */
  private R$id() {}
}
