package com.calverex.smart.location_api;

/**
 * Holds no attribute IDs. The private constructor prevents instances.
 */
public final class R$attr {
    private R$attr() {
    }
}
