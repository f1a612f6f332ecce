package com.calverex.smart.rnplugin.trctchartmarker;

/**
 * Holds no integer resource IDs. The private constructor keeps this holder from being
 * instantiated.
 */
public final class R$integer {
    private R$integer() {}
}
