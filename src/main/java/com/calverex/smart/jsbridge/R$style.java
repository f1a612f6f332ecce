package com.calverex.smart.jsbridge;

/**
 * Fields are static but not final, so they are not constants.
 */
public final class R$style {
    public static int style_7f1501e1 = 2132083169;
    public static int style_7f1501e2 = 2132083170;

    private R$style() {
    }
}
