package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

/**
 * Has no id entries. The private constructor prevents instantiation.
 */
public final class R$id {
    private R$id() {}
}
