package com.calverex.smart.device.device_remove;

/**
 * String resource IDs in ascending order. None are final, so callers read each field at runtime
 * instead of holding a fixed copy.
 */
public final class R$string {

    public static int stringResId01 = 2132017449;

    public static int stringResId02 = 2132018108;

    /**
     * IDs 03 to 05 are close but not consecutive, so never derive one from another.
     */
    public static int stringResId03 = 2132018177;

    public static int stringResId04 = 2132018179;

    public static int stringResId05 = 2132018180;

    public static int stringResId06 = 2132018713;

    public static int stringResId07 = 2132018739;

    public static int stringResId08 = 2132018751;

    public static int stringResId09 = 2132019104;

    public static int stringResId10 = 2132019353;

    public static int stringResId11 = 2132022453;

    public static int stringResId12 = 2132023193;

    public static int stringResId13 = 2132024037;

    public static int stringResId14 = 2132024038;

    public static int stringResId15 = 2132024040;

    public static int stringResId16 = 2132025052;

    public static int stringResId17 = 2132025127;

    public static int stringResId18 = 2132025128;

    public static int stringResId19 = 2132025275;

    public static int stringResId20 = 2132025276;

    private R$string() {
    }
}
