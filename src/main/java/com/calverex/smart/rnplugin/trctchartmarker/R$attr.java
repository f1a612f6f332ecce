package com.calverex.smart.rnplugin.trctchartmarker;

/**
 * Holds no attribute IDs. The private constructor keeps this holder from being instantiated.
 */
public final class R$attr {
    private R$attr() {}
}
