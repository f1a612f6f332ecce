package com.calverex.smart.aac.clean;

/**
 * Declares no dimension IDs. The private constructor blocks instances.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
