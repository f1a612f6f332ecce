package com.calverex.smart.dynamic.string.api;

public final class R {
    public static final class id {
        /**
         * This static field is not final, so its value can be reassigned at runtime.
         */
        public static int viewTagId = 2131365012;

        private id() {
        }
    }

    /**
     * Holds no members, and the private constructor blocks instantiation.
     */
    public static final class string {
        private string() {
        }
    }
}
