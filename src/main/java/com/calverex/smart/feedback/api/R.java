package com.calverex.smart.feedback.api;

public final class R {
    /**
     * Holds no members. The private constructor keeps it from being instantiated.
     */
    public static final class string {

        private string() {
        }
    }
}
