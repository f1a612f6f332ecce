package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no boolean resources. The private constructor blocks instances.
 */
public final class R$bool {
    private R$bool() {
    }
}
