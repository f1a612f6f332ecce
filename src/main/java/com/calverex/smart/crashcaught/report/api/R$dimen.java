package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no dimension resources. The private constructor blocks instances.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
