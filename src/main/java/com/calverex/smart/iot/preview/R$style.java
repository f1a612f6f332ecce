package com.calverex.smart.iot.preview;

/**
 * Holds no style ids; the private constructor blocks instantiation.
 */
public final class R$style {
    private R$style() {
    }
}
