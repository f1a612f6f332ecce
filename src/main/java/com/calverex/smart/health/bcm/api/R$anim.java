package com.calverex.smart.health.bcm.api;

/**
 * Holds no animation resource ids; the private constructor stops instances.
 */
public final class R$anim {
    private R$anim() {
    }
}
