package com.calverex.smart.health.bcm;

/**
 * Holds no animation entries; the private constructor blocks instantiation.
 */
public final class R$anim {
    private R$anim() {
    }
}
