package com.calverex.security.protect.business;

/**
 * Holds no ids; the private constructor only keeps it from being instantiated.
 */
public final class R$animator {
    private R$animator() {
    }
}
