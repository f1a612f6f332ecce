package com.calverex.smart.health.bcm;

/**
 * Holds no style entries; the private constructor blocks instantiation.
 */
public final class R$style {
    private R$style() {
    }
}
