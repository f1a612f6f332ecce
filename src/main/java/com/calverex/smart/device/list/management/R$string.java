package com.calverex.smart.device.list.management;

/**
 * String resource ids for this package. Fields are public static and not final, so callers read
 * the current value when they run instead of a copy fixed at compile time.
 */
public final class R$string {

    /**
     * Private so no instance is made; only the static fields are used.
     */
    private R$string() {}

    public static int string_2132017449 = 2132017449;

    public static int string_2132018108 = 2132018108;

    public static int string_2132018177 = 2132018177;

    public static int string_2132018179 = 2132018179;

    public static int string_2132018180 = 2132018180;

    public static int string_2132018713 = 2132018713;

    public static int string_2132018735 = 2132018735;

    public static int string_2132018747 = 2132018747;

    public static int string_2132018748 = 2132018748;

    public static int string_2132018809 = 2132018809;

    public static int string_2132018811 = 2132018811;

    public static int string_2132018822 = 2132018822;

    public static int string_2132018891 = 2132018891;

    public static int string_2132018892 = 2132018892;

    public static int string_2132018893 = 2132018893;

    public static int string_2132018894 = 2132018894;

    public static int string_2132019273 = 2132019273;

    public static int string_2132019353 = 2132019353;

    public static int string_2132019481 = 2132019481;

    public static int string_2132019482 = 2132019482;

    public static int string_2132019483 = 2132019483;

    public static int string_2132019484 = 2132019484;

    public static int string_2132019518 = 2132019518;

    public static int string_2132019519 = 2132019519;

    public static int string_2132019521 = 2132019521;

    public static int string_2132019522 = 2132019522;

    public static int string_2132019523 = 2132019523;

    public static int string_2132023212 = 2132023212;

    public static int string_2132023797 = 2132023797;

    public static int string_2132024192 = 2132024192;

    public static int string_2132024690 = 2132024690;
}
