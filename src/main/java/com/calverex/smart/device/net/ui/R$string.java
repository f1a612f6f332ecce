package com.calverex.smart.device.net.ui;

/**
 * String resource ids read through getString. The fields are public non-final ints, so they are
 * read at use time, and the private constructor blocks instances.
 */
public final class R$string {
    public static int A = 2132025010;
    public static int B = 2132025011;
    public static int C = 2132025012;
    public static int D = 2132025013;
    public static int E = 2132025164;
    public static int F = 2132026390;
    public static int G = 2132026398;
    public static int H = 2132026399;
    public static int a = 2132018756;
    public static int b = 2132018760;
    public static int c = 2132024965;
    public static int d = 2132024968;
    public static int e = 2132024969;
    public static int f = 2132024970;
    public static int g = 2132024971;
    public static int h = 2132024972;
    public static int i = 2132024975;
    public static int j = 2132024976;
    public static int k = 2132024982;
    public static int l = 2132024984;
    public static int m = 2132024985;
    public static int n = 2132024986;
    public static int o = 2132024987;
    public static int p = 2132024989;
    public static int q = 2132024990;
    public static int r = 2132024998;
    public static int s = 2132024999;
    public static int t = 2132025002;
    public static int u = 2132025004;
    public static int v = 2132025005;
    public static int w = 2132025006;
    public static int x = 2132025007;
    public static int y = 2132025008;
    public static int z = 2132025009;

    private R$string() {
    }
}
