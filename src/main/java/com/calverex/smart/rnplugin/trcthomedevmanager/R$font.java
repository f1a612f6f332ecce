package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for font resource ids; this module declares none.
 */
public final class R$font {
    private R$font() {
    }
}
