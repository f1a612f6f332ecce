package com.calverex.smart.business;

/**
 * Holds no integer ids; the constructor is private.
 */
public final class R$integer {
    private R$integer() {
    }
}
