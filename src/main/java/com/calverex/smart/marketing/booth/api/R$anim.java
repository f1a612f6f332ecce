package com.calverex.smart.marketing.booth.api;

/**
 * Declares no animation ids; the private constructor blocks instantiation.
 */
public final class R$anim {
    private R$anim() {
    }
}
