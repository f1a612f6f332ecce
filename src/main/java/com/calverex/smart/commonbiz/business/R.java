package com.calverex.smart.commonbiz.business;

public final class R {
    /**
     * These are boolean resource ids, not the flag values themselves.
     */
    public static final class bool {
        public static int boolFlagOne = 2131034251;
        public static int boolFlagTwo = 2131034364;

        private bool() {}
    }
}
