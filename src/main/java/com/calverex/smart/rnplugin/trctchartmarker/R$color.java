package com.calverex.smart.rnplugin.trctchartmarker;

/**
 * Holds no color resource IDs. The private constructor keeps this holder from being instantiated.
 */
public final class R$color {
    private R$color() {}
}
