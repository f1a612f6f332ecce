package com.calverex.smart.health.bcm.api;

/**
 * Holds no color resource ids; the private constructor stops instances.
 */
public final class R$color {
    private R$color() {
    }
}
