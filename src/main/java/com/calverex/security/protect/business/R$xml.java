package com.calverex.security.protect.business;

/**
 * No xml ids are declared; the private constructor blocks any instance.
 */
public final class R$xml {
    private R$xml() {
    }
}
