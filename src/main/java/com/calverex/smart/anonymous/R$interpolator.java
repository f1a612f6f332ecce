/*
 * Declares nothing besides a private constructor that blocks instantiation.
 */
package com.calverex.smart.anonymous;

public final class R$interpolator {
    private R$interpolator() {}
}
