package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no integer resources. The private constructor blocks instances.
 */
public final class R$integer {
    private R$integer() {
    }
}
