package com.calverex.smart.business;

/**
 * Holds no interpolator ids; instances cannot be created.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
