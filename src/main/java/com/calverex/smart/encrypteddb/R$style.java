package com.calverex.smart.encrypteddb;

/**
 * Has no style entries, and the private constructor keeps it from being instantiated.
 */
public final class R$style {
    private R$style() {
    }
}
