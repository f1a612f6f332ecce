package com.calverex.smart.encrypteddb;

/**
 * Has no dimension entries, and the private constructor prevents instantiation.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
