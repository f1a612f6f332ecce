package com.calverex.smart.biometric.finger;

/**
 * Holds style resources for this module. The private constructor blocks instantiation.
 */
public final class R$style {
    private R$style() {
    }
}
