package com.calverex.smart.health.bcm.api;

/**
 * Holds no dimension resource ids; the private constructor stops instances.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
