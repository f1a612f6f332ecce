package com.calverex.smart.activator.search.result;

/**
 * These fields are static but not final, so javac does not inline them as constants and they
 * cannot be used as switch case labels.
 */
public final class R$bool {
    public static int a = 2131034148;
    public static int b = 2131034186;
    public static int c = 2131034237;
    public static int d = 2131034291;
    public static int e = 2131034366;
    public static int f = 2131034427;

    private R$bool() {
    }
}
