package com.calverex.smart.activator.panel.search;

/**
 * View ID values for the panel search screens. Since the fields are not final, they cannot be
 * switch case labels, and each use reads the current value.
 */
public final class R$id {
    public static int A = 2131368449;
    public static int a = 2131362093;
    public static int b = 2131362714;
    public static int c = 2131362748;
    public static int d = 2131362980;
    public static int e = 2131363213;
    public static int f = 2131364489;
    public static int g = 2131364547;
    public static int h = 2131364594;
    public static int i = 2131364628;
    public static int j = 2131364636;
    public static int k = 2131364888;
    public static int l = 2131365134;
    public static int m = 2131365323;
    public static int n = 2131365482;
    public static int o = 2131365909;
    public static int p = 2131366575;
    public static int q = 2131366783;
    public static int r = 2131366796;
    public static int s = 2131366911;
    public static int t = 2131367553;
    public static int u = 2131367554;
    public static int v = 2131367610;
    public static int w = 2131367718;
    public static int x = 2131367843;
    public static int y = 2131367902;
    public static int z = 2131367916;

    private R$id() {
    }
}
