package com.calverex.dashboard;

/**
 * Colour resource holder. The private constructor blocks instances.
 */
public final class R$color {

    @SuppressWarnings("squid:S1118")
    private R$color() {
    }
}
