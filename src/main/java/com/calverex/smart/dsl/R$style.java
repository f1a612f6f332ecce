/*
 * Empty holder class for style resource ids; the private constructor blocks instantiation.
 */
package com.calverex.smart.dsl;

public final class R$style {
    private R$style() {
    }
}
