package com.calverex.smart.health.bcm.api;

/**
 * Holds no integer resource ids; the private constructor stops instances.
 */
public final class R$integer {
    private R$integer() {
    }
}
