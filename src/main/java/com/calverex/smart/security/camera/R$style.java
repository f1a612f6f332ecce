package com.calverex.smart.security.camera;

/**
 * Holds no fields; the private constructor only stops anyone from creating an instance.
 */
public final class R$style {
    private R$style() {
    }
}
