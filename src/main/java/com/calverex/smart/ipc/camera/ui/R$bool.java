package com.calverex.smart.ipc.camera.ui;

/**
 * Boolean resource ids, e.g. 0x7f05013d is 2131034429 in decimal.
 */
public final class R$bool {
    public static int bool_7f05013d = 2131034429;
    public static int bool_7f050143 = 2131034435;
    public static int bool_7f05016e = 2131034478;
    public static int bool_7f05016f = 2131034479;

    private R$bool() {
    }
}
