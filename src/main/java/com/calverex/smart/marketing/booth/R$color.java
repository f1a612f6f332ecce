package com.calverex.smart.marketing.booth;

/**
 * Declares no colors; the private constructor blocks instantiation from outside.
 */
public final class R$color {

    private R$color() {
    }
}
