package com.calverex.smart.encrypteddb;

/**
 * Has no layout entries, and the private constructor prevents any instance.
 */
public final class R$layout {
    private R$layout() {
    }
}
