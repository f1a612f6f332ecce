package com.calverex.smart.activator.search.result;

/**
 * Not final, so these values are read at runtime and cannot be used as switch case labels. The
 * private constructor blocks instantiation.
 */
public final class R$layout {
    public static int a = 2131558432;
    public static int b = 2131558441;
    public static int c = 2131558462;
    public static int d = 2131558463;
    public static int e = 2131558466;
    public static int f = 2131558468;
    public static int g = 2131558478;
    public static int h = 2131558479;
    public static int i = 2131558480;
    public static int j = 2131558481;
    public static int k = 2131558485;
    public static int l = 2131558486;
    public static int m = 2131558487;
    public static int n = 2131558488;
    public static int o = 2131558495;
    public static int p = 2131558496;
    public static int q = 2131558601;
    public static int r = 2131559327;
    public static int s = 2131559328;
    public static int t = 2131559790;

    private R$layout() {
    }
}
