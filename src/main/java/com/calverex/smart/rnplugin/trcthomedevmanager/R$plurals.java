package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for plurals resource ids; this module declares none.
 */
public final class R$plurals {
    private R$plurals() {
    }
}
