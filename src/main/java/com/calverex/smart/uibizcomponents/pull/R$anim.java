package com.calverex.smart.uibizcomponents.pull;

/**
 * Holds resource ids as non-final ints, so callers read them at run time.
 */
public final class R$anim {
    public static int animationResource = 2130772074;

    private R$anim() {
    }
}
