package com.calverex.smart.rnplugin.trctzigbeeeventmanager;

public final class R {
    /**
     * Holds no fields; the private constructor means this class is never instantiated.
     */
    public static final class string {
        private string() {
        }
    }
}
