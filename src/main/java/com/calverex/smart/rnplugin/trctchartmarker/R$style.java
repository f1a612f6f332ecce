package com.calverex.smart.rnplugin.trctchartmarker;

/**
 * Holds no style resource IDs. The private constructor keeps this holder from being instantiated.
 */
public final class R$style {
    private R$style() {}
}
