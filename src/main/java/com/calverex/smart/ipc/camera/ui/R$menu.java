package com.calverex.smart.ipc.camera.ui;

/**
 * Menu resource ids, e.g. 0x7f0f0002 is 2131689474 in decimal.
 */
public final class R$menu {
    public static int menu_7f0f0002 = 2131689474;
    public static int menu_7f0f0004 = 2131689476;
    public static int menu_7f0f0007 = 2131689479;
    public static int menu_7f0f0008 = 2131689480;
    public static int menu_7f0f0009 = 2131689481;

    private R$menu() {
    }
}
