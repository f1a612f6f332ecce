package com.calverex.smart.health.bcm.api;

/**
 * Holds no string resource ids; the private constructor stops instances.
 */
public final class R$string {
    private R$string() {
    }
}
