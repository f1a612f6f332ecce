package com.calverex.smart.marketing.booth.api;

/**
 * Declares no view ids; the private constructor blocks instantiation.
 */
public final class R$id {

    private R$id() {
    }
}
