package com.calverex.smart.google.comment;

/**
 * Holds no style ids; the private constructor prevents instances.
 */
public final class R$style {
    private R$style() {
    }
}
