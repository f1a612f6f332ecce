package com.calverex.smart.health.bcm;

/**
 * Holds no color entries; the private constructor prevents creating instances.
 */
public final class R$color {
    private R$color() {
    }
}
