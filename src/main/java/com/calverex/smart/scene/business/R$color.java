package com.calverex.smart.scene.business;

/**
 * Color resource identifiers; static but not final, so never compile-time constants.
 */
public final class R$color {

    public static int colorResA = 2131099896;
    public static int colorResB = 2131099972;
    public static int colorResC = 2131099981;

    private R$color() {
    }
}
