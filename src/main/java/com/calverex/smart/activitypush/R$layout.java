package com.calverex.smart.activitypush;

/**
 * Layout resource ID constants, and the private constructor blocks instances.
 */
public final class R$layout {
    public static int layoutResourceOne = 2131559435;
    public static int layoutResourceTwo = 2131559466;

    private R$layout() {
    }
}
