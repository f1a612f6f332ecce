package com.zenlanex.smart.gzlminiapp.smart;

/**
 * Holds no entries; the private constructor blocks instances of this class.
 */
public final class R$color {
    private R$color() {
    }
}
