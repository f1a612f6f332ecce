package com.calverex.smart.google.comment;

/**
 * Holds no colour ids; the private constructor prevents instances.
 */
public final class R$color {
    private R$color() {
    }
}
