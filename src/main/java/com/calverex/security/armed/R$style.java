/*
 * Holds four style resource identifiers, a to d, in rising value order.
 */
package com.calverex.security.armed;

public final class R$style {
    public static int a = 2132084090;

    public static int b = 2132084091;

    public static int c = 2132084094;

    public static int d = 2132084181;

    private R$style() {}
}
