package com.calverex.smart.marketing.booth.api;

/**
 * Declares no integer values; the private constructor blocks instantiation.
 */
public final class R$integer {

    private R$integer() {
    }
}
