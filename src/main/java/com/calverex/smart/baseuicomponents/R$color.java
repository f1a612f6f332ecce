package com.calverex.smart.baseuicomponents;

/**
 * Color resource IDs. The fields are public static and not final, so any code may reassign them.
 */
public final class R$color {
    public static int colorResA = 2131101371;
    public static int colorResB = 2131101540;
    public static int colorResC = 2131101543;
    public static int colorResD = 2131101560;
    public static int colorResE = 2131101563;
    public static int colorResF = 2131101564;
    public static int colorResG = 2131101565;
    public static int colorResH = 2131101566;
    public static int colorResI = 2131101567;
    public static int colorResJ = 2131101568;
    public static int colorResK = 2131101569;

    private R$color() {
    }
}
