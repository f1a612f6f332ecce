package com.calverex.smart.device.list.data;

/**
 * String resource ids; the private constructor blocks instances.
 */
public final class R$string {

    private R$string() {}

    /**
     * Each field name repeats its own value.
     */
    public static int string_2132018762 = 2132018762;

    public static int string_2132018763 = 2132018763;

    public static int string_2132018764 = 2132018764;

    public static int string_2132025220 = 2132025220;

    public static int string_2132025221 = 2132025221;

    public static int string_2132025222 = 2132025222;
}
