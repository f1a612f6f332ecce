package com.calverex.smart.ipc.camera.ui;

/**
 * Holds one array resource id, 0x7f030000, written in decimal.
 */
public final class R$array {
    public static int array_7f030000 = 2130903040;

    private R$array() {
    }
}
