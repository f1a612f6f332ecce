package com.calverex.smart.location.ui;

/**
 * Declares no colour IDs. The private constructor blocks instances, so the class is only a
 * namespace.
 */
public final class R$color {
    private R$color() {
    }
}
