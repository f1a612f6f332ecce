/*
 * Holds color resource identifiers named a through k, declared in rising value order. The fields
 * are not final, so an assignment elsewhere would change what later lookups see.
 */
package com.calverex.security.armed;

public final class R$color {
    public static int a = 2131099966;
    public static int b = 2131099971;
    public static int c = 2131099979;
    public static int d = 2131099983;
    public static int e = 2131101493;
    public static int f = 2131101585;
    public static int g = 2131101615;
    public static int h = 2131101617;
    public static int i = 2131101658;
    public static int j = 2131101926;
    public static int k = 2131101975;

    private R$color() {}
}
