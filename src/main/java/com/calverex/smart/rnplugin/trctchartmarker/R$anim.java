package com.calverex.smart.rnplugin.trctchartmarker;

/**
 * Holds no animation resource IDs. The private constructor keeps this holder from being
 * instantiated.
 */
public final class R$anim {
    private R$anim() {}
}
