package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Holds no attribute entries. The private constructor blocks instantiation.
 */
public final class R$attr {
    private R$attr() {}
}
