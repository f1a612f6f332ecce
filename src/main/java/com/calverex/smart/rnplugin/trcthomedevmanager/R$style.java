package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for style resource ids; this module declares none.
 */
public final class R$style {
    private R$style() {
    }
}
