package com.calverex.smart.speech;

/** Resource definitions for array. */
public final class R$array {
    /** R.array.arrayA*/
    public static int arrayA = 0x7f03001f;
    /** R.array.arrayB*/
    public static int arrayB = 0x7f030020;

    /**
     * Holds only static resource ids; the private constructor blocks instantiation.
     */
    private R$array() {}

}
