package com.calverex.security.protect.business;

/**
 * No plurals ids are declared; the private constructor blocks any instance.
 */
public final class R$plurals {
    private R$plurals() {
    }
}
