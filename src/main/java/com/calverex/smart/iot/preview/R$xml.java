package com.calverex.smart.iot.preview;

/**
 * Holds no xml ids; the private constructor blocks instantiation.
 */
public final class R$xml {
    private R$xml() {
    }
}
