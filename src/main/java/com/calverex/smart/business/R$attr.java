package com.calverex.smart.business;

/**
 * Holds no attribute ids; instances cannot be created.
 */
public final class R$attr {
    private R$attr() {
    }
}
