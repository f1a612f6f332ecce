package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for layout resource ids; this module declares none.
 */
public final class R$layout {
    private R$layout() {
    }
}
