package com.calverex.smart.location_api;

/**
 * Holds no view IDs. The private constructor prevents instances.
 */
public final class R$id {
    private R$id() {
    }
}
