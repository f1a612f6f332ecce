/*
 * Contains no fields; the private constructor prevents any instance existing.
 */
package com.calverex.smart.drawable.builder;

public final class R$interpolator {
    private R$interpolator() {
    }
}
