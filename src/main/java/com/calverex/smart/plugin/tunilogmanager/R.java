package com.calverex.smart.plugin.tunilogmanager;

public final class R {
    /**
     * Private constructor so this resource holder is never instantiated.
     */
    public static final class string {

        private string() {
        }
    }
}
