/*
 * Empty holder class for interpolator resource ids; the private constructor blocks instantiation.
 */
package com.calverex.smart.dsl;

public final class R$interpolator {
    private R$interpolator() {
    }
}
