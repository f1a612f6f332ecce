package com.calverex.smart.speech;

/** Resource definitions for layout. */
public final class R$layout {
    /** R.layout.layoutA*/
    public static int layoutA = 0x7f0d006e;
    /** R.layout.layoutB*/
    public static int layoutB = 0x7f0d01c1;
    /** R.layout.layoutC*/
    public static int layoutC = 0x7f0d040e;
    /** R.layout.layoutD*/
    public static int layoutD = 0x7f0d057a;
    /** R.layout.layoutE*/
    public static int layoutE = 0x7f0d05a2;
    /** R.layout.layoutF*/
    public static int layoutF = 0x7f0d08f7;
    /** R.layout.layoutG*/
    public static int layoutG = 0x7f0d08f8;
    /** R.layout.layoutH*/
    public static int layoutH = 0x7f0d08f9;
    /** R.layout.layoutI*/
    public static int layoutI = 0x7f0d08fa;
    /** R.layout.layoutJ*/
    public static int layoutJ = 0x7f0d08fb;
    /** R.layout.layoutK*/
    public static int layoutK = 0x7f0d08fc;
    /** R.layout.layoutL*/
    public static int layoutL = 0x7f0d08fd;
    /** R.layout.layoutM*/
    public static int layoutM = 0x7f0d08fe;

    /**
     * Ids take the form 0x7f0dEEEE, with type byte 0x0d. The fields are not final, so they cannot
     * serve as switch case labels.
     */
    private R$layout() {}

}
