package com.calverex.security.protect.business;

/**
 * No integer ids are declared; the private constructor blocks any instance.
 */
public final class R$integer {
    private R$integer() {
    }
}
