package com.calverex.smart.biometric.finger;

/**
 * Holds layout resources for this module. The private constructor blocks instantiation.
 */
public final class R$layout {
    private R$layout() {
    }
}
