package com.calverex.smart.country.select;

/**
 * Static string resource IDs for this module. The class is never instantiated.
 */
public final class R$string {
    public static int string_2132021532 = 2132021532;
    public static int string_2132023978 = 2132023978;
    public static int string_2132025799 = 2132025799;

    private R$string() {
    }
}
