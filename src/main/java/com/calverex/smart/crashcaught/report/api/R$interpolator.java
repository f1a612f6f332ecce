package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no interpolator resources. The private constructor blocks instances.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
