package com.calverex.commonbiz.api;

/**
 * Holds a boolean resource ID. The private constructor blocks instances.
 */
public final class R$bool {
    public static int bool_7f0500fe = 2131034366;

    @SuppressWarnings("squid:S1118")
    private R$bool() {
    }
}
