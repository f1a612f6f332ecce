package com.calverex.smart.speech;

/** Resource definitions for bool. */
public final class R$bool {
    /** R.bool.boolA*/
    public static int boolA = 0x7f0500d4;
    /** R.bool.boolB*/
    public static int boolB = 0x7f05015d;
    /** R.bool.support_ai_default*/
    public static int support_ai_default = 0x7f0501a0;

    /**
     * Holds only static resource ids; the private constructor blocks instantiation.
     */
    private R$bool() {}

}
