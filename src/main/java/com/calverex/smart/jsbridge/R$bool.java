package com.calverex.smart.jsbridge;

/**
 * Fields are static but not final, so they are not constants.
 */
public final class R$bool {
    public static int bool_7f0500fc = 2131034364;

    private R$bool() {
    }
}
