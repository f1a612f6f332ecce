package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for interpolator resource ids; this module declares none.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
