package com.calverex.smart.health.bcm;

/**
 * Holds no boolean entries; the private constructor blocks instantiation.
 */
public final class R$bool {
    private R$bool() {
    }
}
