package com.calverex.smart.health.bcm.api;

/**
 * Holds no view ids; the private constructor stops instances.
 */
public final class R$id {
    private R$id() {
    }
}
