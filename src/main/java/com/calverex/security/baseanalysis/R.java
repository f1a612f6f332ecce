package com.calverex.security.baseanalysis;

public final class R {
    /**
     * Declares no resource ids, and the private constructor blocks instances.
     */
    public static final class string {
        private string() {
        }
    }
}
