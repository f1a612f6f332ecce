package com.calverex.smart.sociallogin_api;

/** Resource definitions for bool. */
public final class R$bool {
    /** R.bool.boolA*/
    public static int boolA = 0x7f050134;

    /**
     * Holds only static resource ids; the private constructor blocks instantiation.
     */
    private R$bool() {}

}
