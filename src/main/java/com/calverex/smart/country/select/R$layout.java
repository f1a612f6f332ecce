package com.calverex.smart.country.select;

/**
 * Static layout resource ID for this module. The class is never instantiated.
 */
public final class R$layout {
    public static int layout_2131560029 = 2131560029;

    private R$layout() {
    }
}
