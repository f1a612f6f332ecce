package com.calverex.smart.homearmed.protection.api;

/**
 * Holds no fields; the private constructor keeps this holder class from being instantiated.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
