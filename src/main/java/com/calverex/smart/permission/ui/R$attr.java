package com.calverex.smart.permission.ui;

/**
 * Holds no attribute ids; the private constructor blocks instances.
 */
public final class R$attr {

    private R$attr() {
    }
}
