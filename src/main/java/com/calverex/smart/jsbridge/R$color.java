package com.calverex.smart.jsbridge;

/**
 * Fields are static but not final, so they are not constants.
 */
public final class R$color {
    public static int color_7f060509 = 2131100937;

    private R$color() {
    }
}
