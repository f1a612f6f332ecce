package com.calverex.smart.widget.exposure.api;

/**
 * Holds no entries; the private constructor prevents instances.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
