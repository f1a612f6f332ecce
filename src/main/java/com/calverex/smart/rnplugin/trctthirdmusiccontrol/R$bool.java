package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Has no boolean entries. The private constructor stops instances being created.
 */
public final class R$bool {
    private R$bool() {}
}
