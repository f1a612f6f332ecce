package com.calverex.smart.iot.preview;

/**
 * String resource ids for this module; not instantiable.
 */
public final class R$string {
    public static int string_7f141fdc = 2132025308;

    public static int restartTipText = 2132025311;

    public static int string_7f141fe1 = 2132025313;

    public static int string_7f141fe3 = 2132025315;

    public static int string_7f141fe4 = 2132025316;

    private R$string() {
    }
}
