package com.calverex.dashboard;

/**
 * Style resource holder. The private constructor blocks instances.
 */
public final class R$style {

    @SuppressWarnings("squid:S1118")
    private R$style() {
    }
}
