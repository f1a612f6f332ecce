package com.calverex.smart.location_api;

/**
 * Holds no dimension IDs. The private constructor prevents instances.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
