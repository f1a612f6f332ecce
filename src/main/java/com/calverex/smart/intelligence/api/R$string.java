package com.calverex.smart.intelligence.api;

/**
 * Holds no identifiers; the private constructor only blocks instantiation.
 */
public final class R$string {
    private R$string() {
    }
}
