package com.calverex.smart.health.bcm;

/**
 * Holds no layout entries; the private constructor blocks instantiation.
 */
public final class R$layout {
    private R$layout() {
    }
}
