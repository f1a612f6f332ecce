package com.calverex.smart.debug.theme.api;

/**
 * Contains no entries. The private constructor keeps it from ever being instantiated.
 */
public final class R$dimen {

    private R$dimen() {}

}
