package com.calverex.smart.rnplugin.trctchartmarker;

/**
 * Holds no view ID constants. The private constructor keeps this holder from being instantiated.
 */
public final class R$id {
    private R$id() {}
}
