package com.calverex.smart.scene.business;

/**
 * Style resource identifiers; non-final, so read at run time.
 */
public final class R$style {

    public static int styleResA = 2132083012;
    public static int styleResB = 2132083013;
    public static int styleResC = 2132083056;
    public static int styleResD = 2132083057;

    private R$style() {
    }
}
