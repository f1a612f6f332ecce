package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for string resource ids; this module declares none.
 */
public final class R$string {
    private R$string() {
    }
}
