package com.calverex.smart.location_api;

/**
 * Holds no layout IDs. The private constructor prevents instances.
 */
public final class R$layout {
    private R$layout() {
    }
}
