package com.calverex.smart.intelligence.api;

public final class R {
    /**
     * Holds a boolean resource identifier; the class cannot be instantiated.
     */
    public static final class bool {
        public static int BOOL_ID_1 = 2131034386;

        private bool() {
        }
    }

    /**
     * Holds no identifiers; the private constructor only blocks instantiation.
     */
    public static final class string {
        private string() {
        }
    }
}
