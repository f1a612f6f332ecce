package com.calverex.smart.encrypteddb;

/**
 * Declares no entries, and the private constructor stops any instance from being created.
 */
public final class R$color {
    private R$color() {
    }
}
