package com.calverex.smart.marketing.booth.api;

/**
 * Declares no style ids; the private constructor blocks instantiation.
 */
public final class R$style {

    private R$style() {
    }
}
