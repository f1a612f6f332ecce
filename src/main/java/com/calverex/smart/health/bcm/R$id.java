package com.calverex.smart.health.bcm;

/**
 * Holds no view ID entries; the private constructor blocks instantiation.
 */
public final class R$id {
    private R$id() {
    }
}
