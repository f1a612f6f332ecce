package com.calverex.smart.baseuicomponents;

/**
 * Holds one animation resource ID; the private constructor blocks instances.
 */
public final class R$anim {
    public static int animResId = 2130772189;

    private R$anim() {
    }
}
