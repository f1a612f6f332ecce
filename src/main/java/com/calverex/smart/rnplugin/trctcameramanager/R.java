package com.calverex.smart.rnplugin.trctcameramanager;

public final class R {
    /**
     * Holds static resource ids only; the private constructor blocks instances.
     */
    public static final class string {
        private string() {
        }
    }
}
