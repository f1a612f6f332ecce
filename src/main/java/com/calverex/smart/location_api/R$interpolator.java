package com.calverex.smart.location_api;

/**
 * Holds no interpolator IDs. It exists only as an uninstantiable type.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
