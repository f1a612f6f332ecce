package com.calverex.smart.widget.exposure.api;

/**
 * Holds no entries; the private constructor blocks instantiation.
 */
public final class R$style {
    private R$style() {
    }
}
