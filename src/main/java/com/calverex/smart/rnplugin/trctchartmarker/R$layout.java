package com.calverex.smart.rnplugin.trctchartmarker;

/**
 * Holds no layout resource IDs. The private constructor keeps this holder from being instantiated.
 */
public final class R$layout {
    private R$layout() {}
}
