package com.calverex.security.protect.business;

/**
 * No font ids are declared; the private constructor blocks any instance.
 */
public final class R$font {
    private R$font() {
    }
}
