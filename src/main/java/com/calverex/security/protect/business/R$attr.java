package com.calverex.security.protect.business;

/**
 * No attribute ids exist here; the private constructor blocks any instance.
 */
public final class R$attr {
    private R$attr() {
    }
}
