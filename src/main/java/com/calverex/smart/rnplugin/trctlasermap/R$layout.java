/*
 * Holds the identifier for the chart layout and cannot be instantiated.
 */
package com.calverex.smart.rnplugin.trctlasermap;

public final class R$layout {
    public static int chartLayout = 2131560299;

    private R$layout() {
    }
}
