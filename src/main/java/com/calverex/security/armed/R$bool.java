/*
 * Holds one boolean resource identifier, and the private constructor blocks instances.
 */
package com.calverex.security.armed;

public final class R$bool {
    public static int a = 2131034300;

    private R$bool() {}
}
