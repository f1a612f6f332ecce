package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Holds no layout entries. The private constructor prevents instantiation.
 */
public final class R$layout {
    private R$layout() {}
}
