package com.calverex.smart.rnplugin.trctchartmarker;

/**
 * Holds no boolean resource IDs. The private constructor keeps this holder from being
 * instantiated.
 */
public final class R$bool {
    private R$bool() {}
}
