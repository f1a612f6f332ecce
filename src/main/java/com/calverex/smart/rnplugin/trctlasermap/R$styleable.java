/*
 * Attribute identifier array plus an index into it, which defaults to zero.
 */
package com.calverex.smart.rnplugin.trctlasermap;

public final class R$styleable {
    public static int[] attributeIds = {2130970667};
    public static int styleableIndex;

    private R$styleable() {
    }
}
