package com.calverex.smart.browser;

/**
 * Generated string id. It is not final, so it is read at run time.
 */
public final class R$string {
    public static int browserStringA = 2132022457;

    private R$string() {
    }
}
