package com.calverex.security.baseanalysis;

/**
 * Declares no resource ids, and the private constructor blocks instances.
 */
public final class R$string {
    private R$string() {
    }
}
