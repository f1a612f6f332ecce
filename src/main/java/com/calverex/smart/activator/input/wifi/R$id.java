package com.calverex.smart.activator.input.wifi;

/**
 * View ID values for this package. The fields are not final, so they are not compile-time
 * constants. They cannot serve as switch case labels, and are read at use time rather than copied
 * into the code that refers to them.
 */
public final class R$id {
    public static int A = 2131365262;
    public static int B = 2131365275;
    public static int C = 2131365312;
    public static int D = 2131365337;
    public static int E = 2131366038;
    public static int F = 2131366507;
    public static int G = 2131366545;
    public static int H = 2131366558;
    public static int I = 2131366722;
    public static int J = 2131367011;
    public static int K = 2131367490;
    public static int L = 2131367555;
    public static int M = 2131367627;
    public static int N = 2131367653;
    public static int O = 2131367660;
    public static int P = 2131367674;
    public static int Q = 2131367675;
    public static int R = 2131367679;
    public static int S = 2131367680;
    public static int T = 2131367681;
    public static int U = 2131367684;
    public static int V = 2131367686;
    public static int W = 2131367811;
    public static int X = 2131367859;
    public static int Y = 2131368268;
    public static int Z = 2131368400;
    public static int a = 2131361874;
    public static int a0 = 2131368535;
    public static int b = 2131361899;
    public static int b0 = 2131368536;
    public static int c = 2131361900;
    public static int c0 = 2131368630;
    public static int d = 2131361902;
    public static int e = 2131361903;
    public static int f = 2131362718;
    public static int g = 2131362721;
    public static int h = 2131363059;
    public static int i = 2131363226;
    public static int j = 2131363426;
    public static int k = 2131363434;
    public static int l = 2131363570;
    public static int m = 2131363789;
    public static int n = 2131363834;
    public static int o = 2131363848;
    public static int p = 2131363850;
    public static int q = 2131363851;
    public static int r = 2131364037;
    public static int s = 2131364087;
    public static int t = 2131364093;
    public static int u = 2131364198;
    public static int v = 2131364507;
    public static int w = 2131364745;
    public static int x = 2131364865;
    public static int y = 2131364867;
    public static int z = 2131365093;

    private R$id() {
    }
}
