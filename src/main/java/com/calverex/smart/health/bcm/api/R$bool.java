package com.calverex.smart.health.bcm.api;

/**
 * Holds no boolean resource ids; the private constructor stops instances.
 */
public final class R$bool {
    private R$bool() {
    }
}
