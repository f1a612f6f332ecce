package com.calverex.commonbiz.api;

public final class R {
    /**
     * Holds a boolean resource ID. The private constructor blocks instances.
     */
    public static final class bool {
        public static int bool_7f0500fe = 2131034366;

        @SuppressWarnings("squid:S1118")
        private bool() {
        }
    }

    /**
     * String resource holder. The private constructor blocks instances.
     */
    public static final class string {

        @SuppressWarnings("squid:S1118")
        private string() {
        }
    }
}
