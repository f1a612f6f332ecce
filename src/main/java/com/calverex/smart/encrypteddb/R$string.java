package com.calverex.smart.encrypteddb;

/**
 * Has no string entries, and the private constructor blocks instantiation.
 */
public final class R$string {
    private R$string() {
    }
}
