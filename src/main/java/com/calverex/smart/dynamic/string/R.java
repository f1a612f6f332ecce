package com.calverex.smart.dynamic.string;

public final class R {
    /**
     * Holds no members, and the private constructor blocks instantiation.
     */
    public static final class string {
        private string() {
        }
    }
}
