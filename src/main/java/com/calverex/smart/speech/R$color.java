package com.calverex.smart.speech;

/** Resource definitions for color. */
public final class R$color {
    /** R.color.colorA*/
    public static int colorA = 0x7f0602ba;

    /**
     * Holds only static resource ids; the private constructor blocks instantiation.
     */
    private R$color() {}

}
