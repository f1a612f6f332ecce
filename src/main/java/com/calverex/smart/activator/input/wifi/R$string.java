package com.calverex.smart.activator.input.wifi;

/**
 * String resource IDs for this package. The value held by b here is also held by a in the panel
 * search string class, so both names resolve to the same resource.
 */
public final class R$string {
    public static int A = 2132023831;
    public static int B = 2132024115;
    public static int C = 2132024319;
    public static int D = 2132025996;
    public static int E = 2132026192;
    public static int F = 2132026393;
    public static int a = 2132017351;
    public static int b = 2132018323;
    public static int c = 2132018411;
    public static int d = 2132018413;
    public static int e = 2132018414;
    public static int f = 2132018418;
    public static int g = 2132018556;
    public static int h = 2132018625;
    public static int i = 2132018686;
    public static int j = 2132022275;
    public static int k = 2132022352;
    public static int l = 2132022353;
    public static int m = 2132023426;
    public static int n = 2132023499;
    public static int o = 2132023500;
    public static int p = 2132023576;
    public static int q = 2132023624;
    public static int r = 2132023626;
    public static int s = 2132023627;
    public static int t = 2132023684;
    public static int u = 2132023686;
    public static int v = 2132023706;
    public static int w = 2132023707;
    public static int x = 2132023712;
    public static int y = 2132023766;
    public static int z = 2132023767;

    private R$string() {
    }
}
