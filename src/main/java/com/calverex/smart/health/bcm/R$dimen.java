package com.calverex.smart.health.bcm;

/**
 * Holds no dimension entries; the private constructor keeps it uninstantiable.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
