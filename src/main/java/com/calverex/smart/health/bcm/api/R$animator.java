package com.calverex.smart.health.bcm.api;

/**
 * Holds no animator resource ids; the private constructor stops instances.
 */
public final class R$animator {
    private R$animator() {
    }
}
