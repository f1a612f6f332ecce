package com.calverex.smart.video;

/**
 * Attribute resource ID; it equals the first entry of videoStyleableJ.
 */
public final class R$attr {
    public static int videoAttrA = 2130971283;

    private R$attr() {
    }
}
