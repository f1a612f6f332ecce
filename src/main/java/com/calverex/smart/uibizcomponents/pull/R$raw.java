package com.calverex.smart.uibizcomponents.pull;

/**
 * A single raw resource id that is non-final and not inlined.
 */
public final class R$raw {
    public static int rawResource = 2131951628;

    private R$raw() {
    }
}
