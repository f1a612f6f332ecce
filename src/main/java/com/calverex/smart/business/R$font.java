package com.calverex.smart.business;

/**
 * Holds no font ids; the constructor is private.
 */
public final class R$font {
    private R$font() {
    }
}
