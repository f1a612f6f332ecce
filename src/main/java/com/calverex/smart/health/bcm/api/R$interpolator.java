package com.calverex.smart.health.bcm.api;

/**
 * Holds no interpolator resource ids; the private constructor stops instances.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
