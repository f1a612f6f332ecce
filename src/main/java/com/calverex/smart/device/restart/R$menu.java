package com.calverex.smart.device.restart;

/**
 * Menu resource ID for the restart module.
 */
public final class R$menu {
    public static int menuRestartSave = 2131689489;

    private R$menu() {
    }
}
