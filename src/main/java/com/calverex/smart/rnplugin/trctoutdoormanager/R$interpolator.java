package com.calverex.smart.rnplugin.trctoutdoormanager;

/**
 * Holds no entries; the private constructor keeps it from being instantiated.
 */
public final class R$interpolator {
    private R$interpolator() {}
}
