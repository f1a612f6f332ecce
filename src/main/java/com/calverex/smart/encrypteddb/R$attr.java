package com.calverex.smart.encrypteddb;

/**
 * Declares no entries, and the private constructor keeps this holder from being instantiated.
 */
public final class R$attr {
    private R$attr() {
    }
}
