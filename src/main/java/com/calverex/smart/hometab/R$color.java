package com.calverex.smart.hometab;

/**
 * Holds a color resource handle for Android resource lookups. Use the field, not a copied number.
 */
public final class R$color {
    public static int colorPrimary;

    private R$color() {
    }

    static {
        colorPrimary = 2131100317;
    }
}
