package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Has no entries. The private constructor means the class is never instantiated.
 */
public final class R$animator {
    private R$animator() {}
}
