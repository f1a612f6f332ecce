package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Holds no style entries. The private constructor stops instantiation.
 */
public final class R$style {
    private R$style() {}
}
