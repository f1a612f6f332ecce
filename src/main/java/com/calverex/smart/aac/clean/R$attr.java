package com.calverex.smart.aac.clean;

/**
 * Declares no attribute IDs. The private constructor blocks instances.
 */
public final class R$attr {
    private R$attr() {
    }
}
