package com.calverex.smart.browser;

/**
 * Generated layout id. It is not final, so it is read at run time.
 */
public final class R$layout {
    public static int browserLayoutA = 2131558512;

    private R$layout() {
    }
}
