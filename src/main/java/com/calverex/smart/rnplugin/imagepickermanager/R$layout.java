package com.calverex.smart.rnplugin.imagepickermanager;

public final class R$layout {
    /**
     * This is a non-final static field, so its value can be reassigned at run time.
     */
    public static int layoutResId = 2131559971;

    private R$layout() {
    }
}
