package com.calverex.smart.activator.panel.search;

/**
 * Layout resource IDs for the panel search screens. The class is non-instantiable.
 */
public final class R$layout {
    public static int a = 2131558531;
    public static int b = 2131558558;
    public static int c = 2131558590;
    public static int d = 2131559313;
    public static int e = 2131559316;
    public static int f = 2131559319;
    public static int g = 2131559325;
    public static int h = 2131559326;
    public static int i = 2131559329;
    public static int j = 2131560524;
    public static int k = 2131560525;

    private R$layout() {
    }
}
