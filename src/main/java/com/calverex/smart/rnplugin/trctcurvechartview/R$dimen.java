package com.calverex.smart.rnplugin.trctcurvechartview;

/**
 * Empty holder class; the private constructor stops anyone creating instances.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
