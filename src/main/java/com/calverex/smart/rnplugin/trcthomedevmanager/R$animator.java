package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for animator resource ids; this module declares none.
 */
public final class R$animator {
    private R$animator() {
    }
}
