package com.calverex.smart.ipc.camera.ui;

/**
 * These are color resource ids, not ARGB values, and must be resolved before they are drawn. For
 * example, 0x7f0600bc is 2131099648 + 188 = 2131099836.
 */
public final class R$color {
    public static int color_7f060080 = 2131099776;
    public static int color_7f06009a = 2131099802;
    public static int color_7f0600bc = 2131099836;
    public static int color_7f0600c5 = 2131099845;
    public static int color_7f0600cd = 2131099853;
    public static int color_7f06022a = 2131100202;
    public static int color_7f0602bd = 2131100349;
    public static int color_7f0602be = 2131100350;
    public static int color_7f0602c0 = 2131100352;
    public static int color_7f0602c1 = 2131100353;
    public static int color_7f060457 = 2131100759;
    public static int color_7f060458 = 2131100760;
    public static int color_7f06067c = 2131101308;
    public static int color_7f0606d9 = 2131101401;
    public static int color_7f060a0b = 2131102219;
    public static int color_7f060a0d = 2131102221;

    private R$color() {
    }
}
