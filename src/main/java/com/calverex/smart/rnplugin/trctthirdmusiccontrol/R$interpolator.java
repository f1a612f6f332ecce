package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Has no interpolator entries. The private constructor stops instances being created.
 */
public final class R$interpolator {
    private R$interpolator() {}
}
