package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for integer resource ids; this module declares none.
 */
public final class R$integer {
    private R$integer() {
    }
}
