package com.calverex.smart.business;

/**
 * Holds no plurals ids; instances cannot be created.
 */
public final class R$plurals {
    private R$plurals() {
    }
}
