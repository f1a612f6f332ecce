/*
 * Holds no resource entries, and the private constructor blocks instantiation.
 */
package com.calverex.security.armed;

public final class R$attr {
    private R$attr() {}
}
