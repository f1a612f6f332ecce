package com.calverex.smart.commonbiz.business;

/**
 * These are boolean resource ids, not the flag values themselves.
 */
public final class R$bool {
    public static int boolFlagOne = 2131034251;
    public static int boolFlagTwo = 2131034364;

    private R$bool() {}
}
