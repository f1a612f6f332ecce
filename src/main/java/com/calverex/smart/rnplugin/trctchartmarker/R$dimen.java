package com.calverex.smart.rnplugin.trctchartmarker;

/**
 * Holds no dimension resource IDs. The private constructor keeps this holder from being
 * instantiated.
 */
public final class R$dimen {
    private R$dimen() {}
}
