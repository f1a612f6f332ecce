package com.calverex.smart.location_api;

/**
 * Holds no style IDs. The private constructor keeps it a bare namespace.
 */
public final class R$style {
    private R$style() {
    }
}
