package com.calverex.smart.rnplugin.trctorientationmanager;

public final class R {
    /**
     * Holds no entries; the private constructor keeps it from being instantiated.
     */
    public static final class string {
        private string() {}
    }
}
