package com.calverex.smart.commonbiz.iconfont;

public final class R {
    /**
     * Holds no string ids; the private constructor blocks instances.
     */
    public static final class string {
        private string() {}
    }
}
