package com.calverex.smart.debug.theme.api;

/**
 * No fields are declared, and the private constructor prevents creating instances.
 */
public final class R$color {

    private R$color() {}

}
