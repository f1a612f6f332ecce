package com.calverex.security.protect.business;

/**
 * No raw ids are declared; the private constructor blocks any instance.
 */
public final class R$raw {
    private R$raw() {
    }
}
