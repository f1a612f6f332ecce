package com.calverex.smart.jsbridge;

/**
 * Fields are static but not final, so they are not constants.
 */
public final class R$menu {
    public static int menu_7f0f000c = 2131689484;

    private R$menu() {
    }
}
