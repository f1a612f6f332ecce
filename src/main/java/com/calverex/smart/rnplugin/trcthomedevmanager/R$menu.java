package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for menu resource ids; this module declares none.
 */
public final class R$menu {
    private R$menu() {
    }
}
