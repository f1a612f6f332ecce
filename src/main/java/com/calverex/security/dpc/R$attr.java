package com.calverex.security.dpc;

/**
 * No fields to reference; the private constructor blocks any instance.
 */
public final class R$attr {
    private R$attr() {
    }
}
