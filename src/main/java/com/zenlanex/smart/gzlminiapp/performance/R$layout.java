package com.zenlanex.smart.gzlminiapp.performance;

/**
 * The private constructor blocks instances; the single layout id is read through the static field.
 */
public final class R$layout {
    public static int performanceInfoLayout = 2131559459;

    private R$layout() {
    }
}
