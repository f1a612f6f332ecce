package com.calverex.smart.marketing.booth.api;

/**
 * Declares no dimension ids; the private constructor blocks instantiation.
 */
public final class R$dimen {

    private R$dimen() {
    }
}
