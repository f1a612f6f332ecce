package com.calverex.smart.biometric.finger;

/**
 * Holds id resources for this module. The private constructor blocks instantiation.
 */
public final class R$id {
    private R$id() {
    }
}
