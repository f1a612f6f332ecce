package com.calverex.smart.business;

/**
 * Holds no raw ids; the constructor is private.
 */
public final class R$raw {
    private R$raw() {
    }
}
