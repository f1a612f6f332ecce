package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for view id resources; this module declares none.
 */
public final class R$id {
    private R$id() {
    }
}
