package com.calverex.smart.scene.recommend;

/**
 * String resource ids, non-final, so they are read from the field rather than inlined.
 */
public final class R$string {
    public static int stringResA = 2132018720;
    public static int stringResB = 2132018721;
    public static int stringResC = 2132018723;
    public static int stringResD = 2132018724;
    public static int stringResE = 2132018726;
    public static int stringResF = 2132018728;
    public static int stringResG = 2132018729;
    public static int stringResH = 2132018731;

    private R$string() {
    }
}
