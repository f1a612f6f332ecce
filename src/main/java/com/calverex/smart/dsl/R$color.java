/*
 * Empty holder class for color resource ids; the private constructor blocks instantiation.
 */
package com.calverex.smart.dsl;

public final class R$color {
    private R$color() {
    }
}
