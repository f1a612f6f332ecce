package com.calverex.smart.rntab.api;

/**
 * This holder is empty; the private constructor prevents any instance.
 */
public final class R$layout {
    private R$layout() {
    }
}
