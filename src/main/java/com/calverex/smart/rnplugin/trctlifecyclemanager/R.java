package com.calverex.smart.rnplugin.trctlifecyclemanager;

public final class R {
    /*
     * Declares no string identifiers, and instances cannot be created.
     */
    public static final class string {
        private string() {
        }
    }
}
