package com.calverex.smart.health.bcm.api;

/**
 * Holds no layout resource ids; the private constructor stops instances.
 */
public final class R$layout {
    private R$layout() {
    }
}
