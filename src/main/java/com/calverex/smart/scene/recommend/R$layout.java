package com.calverex.smart.scene.recommend;

/**
 * Layout resource ids, held as non-final static ints that are read at run time.
 */
public final class R$layout {
    public static int layoutResA = 2131558618;
    public static int layoutResB = 2131559356;
    public static int layoutResC = 2131559428;
    public static int layoutResD = 2131559627;
    public static int layoutResE = 2131560150;
    public static int layoutResF = 2131560473;
    public static int layoutResG = 2131560475;
    public static int layoutResH = 2131560476;
    public static int layoutResI = 2131560479;
    public static int layoutResJ = 2131560480;
    public static int layoutResK = 2131560481;
    public static int layoutResL = 2131560482;
    public static int layoutResM = 2131560483;
    public static int layoutResN = 2131560484;

    private R$layout() {
    }
}
