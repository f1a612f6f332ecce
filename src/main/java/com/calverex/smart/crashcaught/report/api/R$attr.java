package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no attr resources. The private constructor blocks instances.
 */
public final class R$attr {
    private R$attr() {
    }
}
