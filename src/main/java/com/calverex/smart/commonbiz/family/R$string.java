package com.calverex.smart.commonbiz.family;

/**
 * These are string resource ids, not the strings themselves.
 */
public final class R$string {
    public static int familyStringOne = 2132019029;
    public static int familyStringTwo = 2132023824;

    private R$string() {}
}
