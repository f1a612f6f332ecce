package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no style resources. The private constructor blocks instances.
 */
public final class R$style {
    private R$style() {
    }
}
