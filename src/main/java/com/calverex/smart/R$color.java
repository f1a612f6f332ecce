package com.calverex.smart;

/**
 * Resource ID for a color resource, stored under a name that repeats its value.
 */
public final class R$color {
    public static int color_2131100896 = 2131100896;

    /**
     * The private constructor blocks instances; only the static fields are used.
     */
    private R$color() {
    }
}
