package com.calverex.smart.speech;

/** Resource definitions for raw. */
public final class R$raw {
    /** R.raw.rawA*/
    public static int rawA = 0x7f130010;

    /**
     * Holds only static resource ids; the private constructor blocks instantiation.
     */
    private R$raw() {}

}
