/*
 * Empty holder class for layout resource ids; the private constructor blocks instantiation.
 */
package com.calverex.smart.dsl;

public final class R$layout {
    private R$layout() {
    }
}
