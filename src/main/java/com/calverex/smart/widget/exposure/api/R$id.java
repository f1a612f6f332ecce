package com.calverex.smart.widget.exposure.api;

/**
 * Holds no entries; the private constructor prevents instances.
 */
public final class R$id {
    private R$id() {
    }
}
