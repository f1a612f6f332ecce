package com.calverex.smart.video;

public final class R$styleable {
    /**
     * The index fields point into videoStyleableA, which has 14 entries, so valid indexes run 0 to
     * 13.
     */
    public static int videoStyleableC = 1;
    public static int videoStyleableD = 8;
    public static int videoStyleableE = 9;
    public static int videoStyleableF = 10;
    public static int videoStyleableG = 11;
    public static int videoStyleableH = 12;
    public static int videoStyleableI = 13;
    public static int[] videoStyleableA = {16842948, 16842964, 2130969604, 2130970322, 2130970438, 2130970709, 2130970763, 2130970764, 2130971040, 2130971041, 2130971042, 2130971043, 2130971044, 2130971045};
    public static int videoStyleableB = 0;
    /**
     * The first entry equals videoAttrA; no index fields are declared for this array.
     */
    public static int[] videoStyleableJ = {2130971283, 2130971284, 2130971285, 2130971286, 2130971287, 2130971288};

    private R$styleable() {
    }
}
