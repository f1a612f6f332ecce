package com.calverex.smart.country.select;

/**
 * This class holds no colour IDs, and its private constructor blocks instantiation.
 */
public final class R$color {
    private R$color() {
    }
}
