package com.calverex.smart.business;

/**
 * Holds no dimension ids; the constructor is private.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
