package com.calverex.smart.marketing.booth.api;

/**
 * Declares no color ids; the private constructor blocks instantiation.
 */
public final class R$color {

    private R$color() {
    }
}
