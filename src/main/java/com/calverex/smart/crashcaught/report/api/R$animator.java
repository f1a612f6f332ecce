package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no animator resources. The private constructor blocks instances.
 */
public final class R$animator {
    private R$animator() {
    }
}
