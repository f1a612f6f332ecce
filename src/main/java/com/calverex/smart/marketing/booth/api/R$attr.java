package com.calverex.smart.marketing.booth.api;

/**
 * Declares no attribute ids; the private constructor blocks instantiation.
 */
public final class R$attr {
    private R$attr() {
    }
}
