package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for dimension resource ids; this module declares none.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
