package com.calverex.smart.activator.input.wifi;

/**
 * Navigation resource ID. The field is static, not final, and never instantiated.
 */
public final class R$navigation {
    public static int a = 2131820546;

    private R$navigation() {
    }
}
