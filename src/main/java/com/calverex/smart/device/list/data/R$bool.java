package com.calverex.smart.device.list.data;

/**
 * Holds a boolean resource id; not meant to be instantiated.
 */
public final class R$bool {

    private R$bool() {}

    /**
     * Public and not final, so callers read it when run.
     */
    public static int bool_2131034204 = 2131034204;
}
