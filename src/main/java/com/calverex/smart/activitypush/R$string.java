package com.calverex.smart.activitypush;

/**
 * String resource ID constant, and the private constructor blocks instances.
 */
public final class R$string {
    public static int stringResourceOne = 2132025034;

    private R$string() {
    }
}
