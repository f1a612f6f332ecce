package com.calverex.smart.business;

/**
 * Empty generated holder that cannot be instantiated.
 */
public final class R$animator {
    private R$animator() {
    }
}
