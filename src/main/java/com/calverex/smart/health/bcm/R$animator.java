package com.calverex.smart.health.bcm;

/**
 * Holds no animator entries; the private constructor keeps it uninstantiable.
 */
public final class R$animator {
    private R$animator() {
    }
}
