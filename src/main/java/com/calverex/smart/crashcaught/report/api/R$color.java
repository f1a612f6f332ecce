package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no color resources. The private constructor blocks instances.
 */
public final class R$color {
    private R$color() {
    }
}
