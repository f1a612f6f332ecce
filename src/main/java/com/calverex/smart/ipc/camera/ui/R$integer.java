package com.calverex.smart.ipc.camera.ui;

/**
 * Integer resource ids, e.g. 0x7f0b0005 is 2131427333 in decimal.
 */
public final class R$integer {
    public static int integer_7f0b0005 = 2131427333;
    public static int integer_7f0b0063 = 2131427427;
    public static int integer_7f0b0064 = 2131427428;
    public static int integer_7f0b0065 = 2131427429;
    public static int integer_7f0b0066 = 2131427430;

    private R$integer() {
    }
}
