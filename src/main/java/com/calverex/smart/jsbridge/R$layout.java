package com.calverex.smart.jsbridge;

/**
 * Fields are static but not final, so they are not constants.
 */
public final class R$layout {
    public static int layout_7f0d00cf = 2131558607;
    public static int layout_7f0d0443 = 2131559491;
    public static int layout_7f0d0930 = 2131560752;
    public static int layout_7f0d0a82 = 2131561090;

    private R$layout() {
    }
}
