package com.calverex.smart.commonbiz.device;

public final class R {
    /**
     * Holds no string ids; the private constructor blocks instances.
     */
    public static final class string {
        private string() {}
    }
}
