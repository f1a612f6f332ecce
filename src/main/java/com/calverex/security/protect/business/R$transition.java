package com.calverex.security.protect.business;

/**
 * No transition ids are declared; the private constructor blocks any instance.
 */
public final class R$transition {
    private R$transition() {
    }
}
