package com.calverex.smart.health.bcm;

/**
 * Holds no attribute entries; the private constructor prevents creating instances.
 */
public final class R$attr {
    private R$attr() {
    }
}
