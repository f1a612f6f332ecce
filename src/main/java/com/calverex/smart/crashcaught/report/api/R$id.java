package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no id resources. The private constructor blocks instances.
 */
public final class R$id {
    private R$id() {
    }
}
