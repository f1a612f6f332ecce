package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Has no string entries. The private constructor blocks creating instances.
 */
public final class R$string {
    private R$string() {}
}
