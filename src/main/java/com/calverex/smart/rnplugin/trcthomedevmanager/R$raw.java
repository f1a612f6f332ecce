package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for raw resource ids; this module declares none.
 */
public final class R$raw {
    private R$raw() {
    }
}
