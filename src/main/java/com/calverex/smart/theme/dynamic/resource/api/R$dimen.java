package com.calverex.smart.theme.dynamic.resource.api;

/**
 * Has no members; the private constructor keeps it from being instantiated.
 */
public final class R$dimen {

    private R$dimen() {}

}
