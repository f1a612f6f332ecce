package com.calverex.smart.sensors.api;

/**
 * Has no entries; the private constructor blocks instantiation entirely.
 */
public final class R$bool {
    private R$bool() {
    }
}
