package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no layout resources. The private constructor blocks instances.
 */
public final class R$layout {
    private R$layout() {
    }
}
