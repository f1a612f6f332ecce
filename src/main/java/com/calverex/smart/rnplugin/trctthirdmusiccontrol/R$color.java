package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Holds no colour entries. The private constructor prevents instantiation.
 */
public final class R$color {
    private R$color() {}
}
