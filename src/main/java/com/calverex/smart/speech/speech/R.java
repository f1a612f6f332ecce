package com.calverex.smart.speech.speech;

public final class R {
    /**
     * Holds no members. The private constructor blocks instances.
     */
    public static final class raw {
        private raw() {
        }
    }
}
