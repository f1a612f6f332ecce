package com.calverex.smart.login.plug.sdk;

/**
 * Holds boolean resource ids. The private constructor keeps it from being instantiated.
 */
public final class R$bool {
    public static int bool_7f050063 = 2131034211;
    public static int bool_7f0500b4 = 2131034292;
    public static int bool_7f0500b5 = 2131034293;
    public static int bool_7f050126 = 2131034406;
    public static int bool_7f05016c = 2131034476;

    private R$bool() {
    }
}
