package com.calverex.security.protect.business;

/**
 * Empty holder; the private constructor keeps it from being instantiated.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
