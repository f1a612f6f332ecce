package com.zenlanex.smart.gzlminiapp;

/**
 * Declares no raw resource ids. The private constructor still prevents instantiation.
 */
public final class R$raw {
    private R$raw() {
    }
}
