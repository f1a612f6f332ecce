package com.calverex.smart.marketing.booth.api;

/**
 * Declares no string ids; the private constructor blocks instantiation.
 */
public final class R$string {

    private R$string() {
    }
}
