package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for color resource ids; this module declares none.
 */
public final class R$color {
    private R$color() {
    }
}
