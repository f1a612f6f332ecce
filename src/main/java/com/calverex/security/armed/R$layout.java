/*
 * Holds layout resource identifiers named a to s, declared in rising value order. The values fall
 * into separate blocks: k is 2131558827, while l jumps to 2131559725.
 */
package com.calverex.security.armed;

public final class R$layout {
    public static int a = 2131558620;

    public static int b = 2131558794;

    public static int c = 2131558795;

    public static int d = 2131558799;

    public static int e = 2131558804;

    public static int f = 2131558809;

    public static int g = 2131558821;

    public static int h = 2131558822;

    public static int i = 2131558823;

    public static int j = 2131558825;

    public static int k = 2131558827;

    /**
     * l to o form the second block, and p to s form a third block starting at 2131560600.
     */
    public static int l = 2131559725;

    public static int m = 2131559726;

    public static int n = 2131559729;

    public static int o = 2131559730;

    public static int p = 2131560600;

    public static int q = 2131560610;

    public static int r = 2131560611;

    public static int s = 2131560612;

    private R$layout() {}
}
