package com.calverex.smart.debug.theme.api;

/**
 * Carries no fields, and the private constructor blocks any instance.
 */
public final class R$interpolator {

    private R$interpolator() {}

}
