package com.calverex.smart.international.share;

/**
 * Color resource ids for the share module. The class cannot be instantiated.
 */
public final class R$color {
    public static int colorDefault = 2131101501;

    private R$color() {
    }
}
