package com.calverex.smart.speech;

/** Resource definitions for string. */
public final class R$string {

    /**
     * Ids take the form 0x7f14EEEE. The fields are not final, so they cannot serve as switch case
     * labels.
     */
    private R$string() {}

    /** R.string.stringA*/
    public static int stringA = 0x7f1417c6;

    /** R.string.stringB*/
    public static int stringB = 0x7f142144;

    /** R.string.stringC*/
    public static int stringC = 0x7f142146;

    /** R.string.stringD*/
    public static int stringD = 0x7f142149;

    /** R.string.stringE*/
    public static int stringE = 0x7f14214d;

    /** R.string.stringF*/
    public static int stringF = 0x7f14214e;

    /** R.string.stringG*/
    public static int stringG = 0x7f14214f;

    /** R.string.stringH*/
    public static int stringH = 0x7f142151;

    /** R.string.stringI*/
    public static int stringI = 0x7f142152;

    /** R.string.stringJ*/
    public static int stringJ = 0x7f142153;

    /** R.string.stringK*/
    public static int stringK = 0x7f142154;

}
