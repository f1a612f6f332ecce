package com.calverex.smart.location_api;

/**
 * Holds no colour IDs. It is present only as an uninstantiable type.
 */
public final class R$color {
    private R$color() {
    }
}
