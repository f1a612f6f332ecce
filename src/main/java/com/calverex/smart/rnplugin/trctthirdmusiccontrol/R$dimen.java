package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Has no dimension entries. The private constructor blocks creating instances.
 */
public final class R$dimen {
    private R$dimen() {}
}
