package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for boolean resource ids; this module declares none.
 */
public final class R$bool {
    private R$bool() {
    }
}
