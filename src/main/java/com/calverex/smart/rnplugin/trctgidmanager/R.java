package com.calverex.smart.rnplugin.trctgidmanager;

public final class R {
    /**
     * Holder for string resource ids; this module declares none.
     */
    public static final class string {
        /**
         * The private constructor keeps the class from being instantiated.
         */
        private string() {
        }
    }
}
