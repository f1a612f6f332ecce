package com.calverex.smart.marketing.booth.api;

/**
 * Declares no boolean values; the private constructor blocks instantiation.
 */
public final class R$bool {

    private R$bool() {
    }
}
