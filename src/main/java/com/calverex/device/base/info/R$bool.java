package com.calverex.device.base.info;

/**
 * Boolean resource IDs. The private constructor blocks instances.
 */
public final class R$bool {
    public static int bool_7f050076 = 2131034230;
    public static int bool_7f050077 = 2131034231;
    public static int bool_7f0500fe = 2131034366;

    @SuppressWarnings("squid:S1118")
    private R$bool() {
    }
}
