package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Holds no entries. The private constructor stops anyone creating an instance.
 */
public final class R$anim {
    private R$anim() {}
}
