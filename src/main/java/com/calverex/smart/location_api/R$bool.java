package com.calverex.smart.location_api;

/**
 * Holds no boolean resource IDs. It cannot be instantiated.
 */
public final class R$bool {
    private R$bool() {
    }
}
