package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for attribute resource ids; this module declares none.
 */
public final class R$attr {
    private R$attr() {
    }
}
