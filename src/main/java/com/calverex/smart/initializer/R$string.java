package com.calverex.smart.initializer;

/**
 * Holds resource identifiers; the private constructor keeps the class from being instantiated.
 */
public final class R$string {
    public static int STRING_ID_1 = 2132020383;
    public static int STRING_ID_2 = 2132020384;
    public static int STRING_ID_3 = 2132020385;
    public static int STRING_ID_4 = 2132022659;

    private R$string() {
    }
}
