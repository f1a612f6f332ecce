package com.calverex.smart.business;

/**
 * Holds no array ids; the constructor is private.
 */
public final class R$array {
    private R$array() {
    }
}
