package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for array resource ids; this module declares none.
 */
public final class R$array {
    private R$array() {
    }
}
