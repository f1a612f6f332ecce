package com.calverex.smart.aac.clean;

/**
 * Declares no color IDs. The private constructor blocks instances.
 */
public final class R$color {
    private R$color() {
    }
}
