package com.calverex.smart.business;

/**
 * Holds no style ids; the constructor is private.
 */
public final class R$style {
    private R$style() {
    }
}
