package com.calverex.smart.encrypteddb;

/**
 * Has no id entries, and the private constructor blocks instantiation.
 */
public final class R$id {
    private R$id() {
    }
}
