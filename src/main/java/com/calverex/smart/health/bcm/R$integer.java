package com.calverex.smart.health.bcm;

/**
 * Holds no integer entries; the private constructor prevents creating instances.
 */
public final class R$integer {
    private R$integer() {
    }
}
