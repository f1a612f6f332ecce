package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no string resources. The private constructor blocks instances.
 */
public final class R$string {
    private R$string() {
    }
}
