package com.calverex.smart.marketing.booth.api;

/**
 * Declares no interpolator ids; the private constructor blocks instantiation.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
