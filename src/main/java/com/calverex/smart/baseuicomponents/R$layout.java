package com.calverex.smart.baseuicomponents;

/**
 * Layout resource IDs. Each value differs, and none is final, so reads happen at run time.
 */
public final class R$layout {
    public static int layoutResA = 2131560747;
    public static int layoutResB = 2131560748;
    public static int layoutResC = 2131560749;
    public static int layoutResD = 2131560750;
    public static int layoutResE = 2131560751;
    public static int layoutResF = 2131561095;
    public static int layoutResG = 2131561096;
    public static int layoutResH = 2131561099;
    public static int layoutResI = 2131561102;
    public static int layoutResJ = 2131561103;

    private R$layout() {
    }
}
