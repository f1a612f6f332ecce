package com.calverex.smart.health.bcm.api;

/**
 * Holds no style resource ids; the private constructor stops instances.
 */
public final class R$style {
    private R$style() {
    }
}
