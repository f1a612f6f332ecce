package com.calverex.smart.activator.search.result;

/**
 * Uppercase and lowercase letters are distinct fields here, for example A and a hold different
 * values. Single-letter and letter-plus-digit names must be matched exactly when referenced.
 * Fields are not final, so they are not compile-time constants.
 */
public final class R$id {
    public static int A = 2131365449;
    public static int B = 2131365456;
    public static int C = 2131365457;
    public static int D = 2131366033;
    public static int E = 2131366375;
    public static int F = 2131366469;
    public static int G = 2131366472;
    public static int H = 2131366538;
    public static int I = 2131366771;
    public static int J = 2131366803;
    public static int K = 2131366934;
    public static int L = 2131367294;
    public static int M = 2131367321;
    public static int N = 2131367490;
    public static int O = 2131367537;
    public static int P = 2131367547;
    public static int Q = 2131367549;
    public static int R = 2131367557;
    public static int S = 2131367567;
    public static int T = 2131367664;
    public static int U = 2131367666;
    public static int V = 2131367674;
    public static int W = 2131368083;
    public static int X = 2131368084;
    public static int Y = 2131368198;
    public static int Z = 2131368232;
    public static int a = 2131361910;
    public static int a0 = 2131368247;
    public static int b = 2131361912;
    public static int b0 = 2131368357;
    public static int c = 2131361913;
    public static int c0 = 2131368412;
    public static int d = 2131361974;
    public static int d0 = 2131368414;
    public static int e = 2131362669;
    public static int e0 = 2131368417;
    public static int f = 2131362717;
    public static int f0 = 2131368430;
    public static int g = 2131362722;
    public static int g0 = 2131368431;
    public static int h = 2131362962;
    public static int h0 = 2131368436;
    public static int i = 2131363224;
    public static int i0 = 2131368494;
    public static int j = 2131363233;
    public static int j0 = 2131368589;
    public static int k = 2131363236;
    public static int k0 = 2131368819;
    public static int l = 2131363343;
    public static int l0 = 2131368921;
    public static int m = 2131363380;
    public static int n = 2131363552;
    public static int o = 2131363553;
    public static int p = 2131363554;
    public static int q = 2131363814;
    public static int r = 2131363845;
    public static int s = 2131363846;
    public static int t = 2131363847;
    public static int u = 2131364085;
    public static int v = 2131364489;
    public static int w = 2131364547;
    public static int x = 2131364691;
    public static int y = 2131365167;
    public static int z = 2131365419;

    private R$id() {
    }
}
