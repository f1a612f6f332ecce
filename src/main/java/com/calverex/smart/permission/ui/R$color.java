package com.calverex.smart.permission.ui;

/**
 * Holds no color ids; the private constructor blocks instances.
 */
public final class R$color {

    private R$color() {
    }
}
