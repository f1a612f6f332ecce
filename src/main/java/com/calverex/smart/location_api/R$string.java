package com.calverex.smart.location_api;

/**
 * Holds no string IDs. It cannot be instantiated.
 */
public final class R$string {
    private R$string() {
    }
}
