package com.calverex.smart.file.download;

public final class R {
    /**
     * Holds no members. The private constructor keeps it from being instantiated.
     */
    public static final class string {

        private string() {
        }
    }
}
