package com.calverex.smart.health.bcm.api;

/**
 * Holds no attribute ids; the private constructor stops instances.
 */
public final class R$attr {
    private R$attr() {
    }
}
