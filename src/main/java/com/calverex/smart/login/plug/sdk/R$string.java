package com.calverex.smart.login.plug.sdk;

/**
 * Holds string resource ids for this module. The private constructor keeps it from being
 * instantiated.
 */
public final class R$string {
    public static int string_7f140c7a = 2132020346;
    public static int string_7f1417ed = 2132023277;
    public static int string_7f141f2e = 2132025134;
    public static int string_7f141f2f = 2132025135;
    public static int string_7f141f30 = 2132025136;
    public static int string_7f14216d = 2132025709;
    public static int string_7f142327 = 2132026151;

    private R$string() {
    }
}
