package com.calverex.smart.country.select;

/**
 * Static view ID constants for this module. The class is never instantiated.
 */
public final class R$id {
    public static int id_2131366025 = 2131366025;
    public static int id_2131367863 = 2131367863;

    private R$id() {
    }
}
