package com.calverex.smart.uibizcomponents.pull;

/**
 * String ids that are non-final, so callers read current values.
 */
public final class R$string {
    public static int stringResourceOne = 2132022012;

    public static int stringResourceTwo = 2132022018;

    public static int stringResourceThree = 2132022019;

    public static int stringResourceFour = 2132022020;

    private R$string() {
    }
}
