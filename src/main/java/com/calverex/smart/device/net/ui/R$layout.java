package com.calverex.smart.device.net.ui;

/**
 * Layout ids passed to setContentView or LayoutInflater.
 */
public final class R$layout {
    public static int a = 2131560218;
    public static int b = 2131560219;
    public static int c = 2131560220;
    public static int d = 2131560221;
    public static int e = 2131560222;
    public static int f = 2131560223;
    public static int g = 2131560224;
    public static int h = 2131560225;
    public static int i = 2131560226;
    public static int j = 2131560227;

    private R$layout() {
    }
}
