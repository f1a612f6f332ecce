package com.calverex.smart.security.camera;

/**
 * These are color resource IDs, not color values. They are not final, so they cannot be switch
 * case labels or annotation values.
 */
public final class R$color {
    public static int color_2131099776 = 2131099776;
    public static int color_2131099793 = 2131099793;
    public static int color_2131101344 = 2131101344;
    public static int color_2131101522 = 2131101522;
    public static int color_2131101583 = 2131101583;
    public static int color_2131101585 = 2131101585;
    public static int color_2131101616 = 2131101616;
    public static int color_2131101658 = 2131101658;
    public static int color_2131101663 = 2131101663;
    public static int color_2131101693 = 2131101693;
    public static int color_2131102131 = 2131102131;

    private R$color() {
    }
}
