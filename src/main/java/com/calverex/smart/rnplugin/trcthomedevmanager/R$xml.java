package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for xml resource ids; this module declares none.
 */
public final class R$xml {
    private R$xml() {
    }
}
