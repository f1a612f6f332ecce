package com.calverex.smart;

/**
 * Resource ID for a boolean resource. The field name repeats its value, so code looks the ID up by
 * this name.
 */
public final class R$bool {
    public static int bool_2131034294 = 2131034294;

    /**
     * The private constructor blocks instances; only the static fields are used.
     */
    private R$bool() {
    }
}
