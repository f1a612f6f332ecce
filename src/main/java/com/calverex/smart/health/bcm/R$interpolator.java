package com.calverex.smart.health.bcm;

/**
 * Holds no interpolator entries; the private constructor keeps it uninstantiable.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
