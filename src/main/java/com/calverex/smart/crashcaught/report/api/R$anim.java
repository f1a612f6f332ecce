package com.calverex.smart.crashcaught.report.api;

/**
 * Holds no animation resources. The private constructor blocks instances.
 */
public final class R$anim {
    private R$anim() {
    }
}
