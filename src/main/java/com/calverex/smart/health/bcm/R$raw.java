package com.calverex.smart.health.bcm;

/**
 * Holds no raw entries; the private constructor prevents creating instances.
 */
public final class R$raw {
    private R$raw() {
    }
}
