package com.calverex.smart.health.bcm;

/**
 * Holds no string entries; the private constructor keeps it uninstantiable.
 */
public final class R$string {
    private R$string() {
    }
}
