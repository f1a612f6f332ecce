package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for transition resource ids; this module declares none.
 */
public final class R$transition {
    private R$transition() {
    }
}
