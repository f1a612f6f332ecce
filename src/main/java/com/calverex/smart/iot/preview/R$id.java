package com.calverex.smart.iot.preview;

/**
 * View id constants for this module; not instantiable.
 */
public final class R$id {
    public static int id_7f0a04fa = 2131363066;

    public static int id_7f0a0663 = 2131363427;

    public static int id_7f0a176c = 2131367788;

    public static int id_7f0a1a03 = 2131368451;

    public static int id_7f0a1ae8 = 2131368680;

    private R$id() {
    }
}
