package com.calverex.smart.business;

/**
 * Holds no transition ids; instances cannot be created.
 */
public final class R$transition {
    private R$transition() {
    }
}
