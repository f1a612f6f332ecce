package com.calverex.smart.location_api;

/**
 * Holds no integer resource IDs. It cannot be instantiated.
 */
public final class R$integer {
    private R$integer() {
    }
}
