package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Holds no integer entries. The private constructor blocks instantiation.
 */
public final class R$integer {
    private R$integer() {}
}
