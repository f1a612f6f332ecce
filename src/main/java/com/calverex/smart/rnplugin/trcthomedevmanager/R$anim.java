package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for animation resource ids; this module declares none.
 */
public final class R$anim {
    private R$anim() {
    }
}
