package com.calverex.smart.biometric.finger;

/**
 * Holds string resources for this module. The private constructor blocks instantiation.
 */
public final class R$string {
    private R$string() {
    }
}
