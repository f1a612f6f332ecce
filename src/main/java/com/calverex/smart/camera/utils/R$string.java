package com.calverex.smart.camera.utils;

public final class R$string {
    /**
     * Not final, so this is not a compile-time constant and callers read the field at run time.
     */
    public static int resId = 2132023975;

    private R$string() {
    }
}
