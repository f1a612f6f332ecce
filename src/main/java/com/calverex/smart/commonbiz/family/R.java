package com.calverex.smart.commonbiz.family;

public final class R {
    /**
     * These are string resource ids, not the strings themselves.
     */
    public static final class string {
        public static int familyStringOne = 2132019029;
        public static int familyStringTwo = 2132023824;

        private string() {}
    }
}
