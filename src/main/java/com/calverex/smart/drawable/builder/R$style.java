/*
 * Holds no fields; the private constructor keeps anyone from instantiating it.
 */
package com.calverex.smart.drawable.builder;

public final class R$style {
    private R$style() {
    }
}
