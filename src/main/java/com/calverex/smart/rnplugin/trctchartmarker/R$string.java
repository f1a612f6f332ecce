package com.calverex.smart.rnplugin.trctchartmarker;

/**
 * Holds no string resource IDs. The private constructor keeps this holder from being instantiated.
 */
public final class R$string {
    private R$string() {}
}
