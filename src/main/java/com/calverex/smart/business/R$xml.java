package com.calverex.smart.business;

/**
 * Holds no xml ids; the constructor is private.
 */
public final class R$xml {
    private R$xml() {
    }
}
