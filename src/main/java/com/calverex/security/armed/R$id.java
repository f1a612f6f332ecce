/*
 * Holds view identifiers under one- and two-character names. Names are declared with uppercase
 * before lowercase, but the values follow another order: a to z hold the lowest values, then come
 * A to Z, a0 to z0, A0 to Z0, and finally a1 to d1. Each field is public, static and not final,
 * and the private constructor prevents instances.
 */
package com.calverex.security.armed;

public final class R$id {
    /**
     * Each uppercase letter is paired with its letter-plus-0 name on the next line; A is
     * 2131363289, while A0 is 2131367327.
     */
    public static int A = 2131363289;
    public static int A0 = 2131367327;
    public static int B = 2131363290;
    public static int B0 = 2131367328;
    public static int C = 2131363296;
    public static int C0 = 2131367495;
    public static int D = 2131363578;
    public static int D0 = 2131367519;
    public static int E = 2131363729;
    public static int E0 = 2131367704;
    public static int F = 2131363744;
    public static int F0 = 2131367752;
    public static int G = 2131363749;
    public static int G0 = 2131367816;
    public static int H = 2131363750;
    public static int H0 = 2131367892;
    public static int I = 2131363791;
    public static int I0 = 2131367908;
    public static int J = 2131364080;
    public static int J0 = 2131367913;
    public static int K = 2131364449;
    public static int K0 = 2131367916;
    public static int L = 2131364451;
    public static int L0 = 2131367921;
    public static int M = 2131364452;
    public static int M0 = 2131367922;
    public static int N = 2131364453;
    public static int N0 = 2131367923;
    public static int O = 2131364462;
    public static int O0 = 2131367924;
    public static int P = 2131364514;
    public static int P0 = 2131367925;
    public static int Q = 2131364598;
    public static int Q0 = 2131367926;
    public static int R = 2131364702;
    public static int R0 = 2131367938;
    public static int S = 2131364703;
    public static int S0 = 2131367939;
    public static int T = 2131364704;
    public static int T0 = 2131367979;
    public static int U = 2131364705;
    public static int U0 = 2131367983;
    public static int V = 2131364706;
    public static int V0 = 2131368005;
    public static int W = 2131364792;
    public static int W0 = 2131368154;
    public static int X = 2131364909;
    public static int X0 = 2131368222;
    public static int Y = 2131364911;
    public static int Y0 = 2131368240;
    public static int Z = 2131364931;
    public static int Z0 = 2131368298;
    /**
     * The lowercase single letters start at 2131361869, the smallest value in the table, and z
     * ends at 2131363288, one below A.
     */
    public static int a = 2131361869;
    /**
     * a0 follows Z directly in value: Z is 2131364931 and a0 is 2131364932.
     */
    public static int a0 = 2131364932;
    /**
     * The digit-1 names stop at d1, which holds 2131368928, the largest value here.
     */
    public static int a1 = 2131368591;
    public static int b = 2131362020;
    public static int b0 = 2131365202;
    public static int b1 = 2131368620;
    public static int c = 2131362021;
    public static int c0 = 2131365352;
    public static int c1 = 2131368630;
    public static int d = 2131362022;
    public static int d0 = 2131365472;
    public static int d1 = 2131368928;
    public static int e = 2131362023;
    /**
     * From e onward each letter has only its plain form and its 0 form; a1 to d1 are the only
     * digit-1 names, so a reference to e1 would not compile.
     */
    public static int e0 = 2131365473;
    public static int f = 2131362025;
    public static int f0 = 2131365475;
    public static int g = 2131362026;
    public static int g0 = 2131365476;
    public static int h = 2131362027;
    public static int h0 = 2131366059;
    public static int i = 2131362028;
    public static int i0 = 2131366416;
    public static int j = 2131362029;
    public static int j0 = 2131366417;
    public static int k = 2131362031;
    public static int k0 = 2131366419;
    public static int l = 2131362033;
    public static int l0 = 2131366420;
    public static int m = 2131362034;
    public static int m0 = 2131366421;
    public static int n = 2131362035;
    public static int n0 = 2131366422;
    public static int o = 2131362036;
    public static int o0 = 2131366840;
    public static int p = 2131362039;
    public static int p0 = 2131367032;
    public static int q = 2131362506;
    public static int q0 = 2131367035;
    public static int r = 2131362515;
    public static int r0 = 2131367038;
    public static int s = 2131362516;
    public static int s0 = 2131367042;
    public static int t = 2131362517;
    public static int t0 = 2131367052;
    public static int u = 2131362519;
    public static int u0 = 2131367053;
    public static int v = 2131362520;
    public static int v0 = 2131367311;
    public static int w = 2131363086;
    public static int w0 = 2131367313;
    public static int x = 2131363087;
    public static int x0 = 2131367314;
    public static int y = 2131363287;
    public static int y0 = 2131367316;
    public static int z = 2131363288;
    /**
     * z0 is 2131367326, one below A0, so it closes the lowercase-plus-0 run.
     */
    public static int z0 = 2131367326;

    private R$id() {}
}
