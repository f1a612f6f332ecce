package com.calverex.dashboard;

/**
 * String resource IDs, read at runtime because the fields are not final.
 */
public final class R$string {
    public static int string_7f14060b = 2132018699;
    public static int string_7f14060e = 2132018702;
    public static int string_7f141ad7 = 2132024023;
    public static int string_7f141dea = 2132024810;
    public static int string_7f1420f9 = 2132025593;
    public static int string_7f1420fd = 2132025597;
    public static int string_7f1420ff = 2132025599;

    @SuppressWarnings("squid:S1118")
    private R$string() {
    }
}
