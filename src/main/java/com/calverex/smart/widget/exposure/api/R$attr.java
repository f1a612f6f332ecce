package com.calverex.smart.widget.exposure.api;

/**
 * Holds no entries; the private constructor blocks instantiation.
 */
public final class R$attr {
    private R$attr() {
    }
}
