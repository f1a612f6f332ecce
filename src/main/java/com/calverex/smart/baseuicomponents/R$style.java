package com.calverex.smart.baseuicomponents;

/**
 * A single style resource ID; instances cannot be created.
 */
public final class R$style {
    public static int styleResA = 2132083656;

    private R$style() {
    }
}
