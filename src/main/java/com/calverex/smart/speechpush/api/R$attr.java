package com.calverex.smart.speechpush.api;

/**
 * Holds no members. The private constructor blocks instances.
 */
public final class R$attr {
    private R$attr() {
    }
}
