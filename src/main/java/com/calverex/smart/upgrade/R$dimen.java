package com.calverex.smart.upgrade;

/**
 * Holds no fields; the private constructor stops anyone creating an instance.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
