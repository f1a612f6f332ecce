package com.calverex.smart.device.list.management;

/**
 * Layout resource ids. Each name repeats its numeric value, so the name tells nothing about which
 * layout it is.
 */
public final class R$layout {

    private R$layout() {}

    public static int layout_2131559419 = 2131559419;

    public static int layout_2131559420 = 2131559420;

    public static int layout_2131559421 = 2131559421;

    public static int layout_2131559423 = 2131559423;

    public static int layout_2131559424 = 2131559424;

    public static int layout_2131559653 = 2131559653;

    public static int layout_2131559657 = 2131559657;

    public static int layout_2131559672 = 2131559672;

    public static int layout_2131559673 = 2131559673;
}
