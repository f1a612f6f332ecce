package com.calverex.smart.device.net.ui;

/**
 * View ids passed to findViewById by the activities in this module. The fields are public
 * non-final ints, and the private constructor blocks instances.
 */
public final class R$id {
    public static int A = 2131367869;
    public static int B = 2131367870;
    public static int C = 2131367871;
    public static int D = 2131367918;
    public static int E = 2131367919;
    public static int F = 2131368047;
    public static int G = 2131368335;
    public static int H = 2131368544;
    public static int I = 2131368546;
    public static int J = 2131368620;
    public static int K = 2131368630;
    public static int L = 2131368720;
    public static int a = 2131363043;
    public static int b = 2131363591;
    public static int c = 2131363592;
    public static int d = 2131364598;
    public static int e = 2131364708;
    public static int f = 2131364739;
    public static int g = 2131364808;
    public static int h = 2131364828;
    public static int i = 2131364968;
    public static int j = 2131365198;
    public static int k = 2131365208;
    public static int l = 2131365210;
    public static int m = 2131365211;
    public static int n = 2131365348;
    public static int o = 2131366074;
    public static int p = 2131366268;
    public static int q = 2131366679;
    public static int r = 2131366689;
    public static int s = 2131366910;
    public static int t = 2131367555;
    public static int u = 2131367557;
    public static int v = 2131367698;
    public static int w = 2131367788;
    public static int x = 2131367837;
    public static int y = 2131367850;
    public static int z = 2131367852;

    private R$id() {
    }
}
