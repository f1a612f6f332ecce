package com.calverex.dashboard;

/**
 * Dimension resource holder. The private constructor blocks instances.
 */
public final class R$dimen {

    @SuppressWarnings("squid:S1118")
    private R$dimen() {
    }
}
