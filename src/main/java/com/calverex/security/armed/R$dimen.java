/*
 * Holds the single dimension resource identifier a, and the class cannot be instantiated.
 */
package com.calverex.security.armed;

public final class R$dimen {
    public static int a = 2131166591;

    private R$dimen() {}
}
