package com.calverex.smart.bleota;

/**
 * Holds style resources for this module. The private constructor blocks instantiation.
 */
public final class R$style {
    private R$style() {
    }
}
