package com.calverex.smart.activitypush;

/**
 * Resource ID constants, and the private constructor blocks instances.
 */
public final class R$bool {
    public static int boolResourceOne = 2131034182;
    public static int boolResourceTwo = 2131034267;

    private R$bool() {
    }
}
