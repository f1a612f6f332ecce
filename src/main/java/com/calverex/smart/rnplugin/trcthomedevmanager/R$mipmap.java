package com.calverex.smart.rnplugin.trcthomedevmanager;

/**
 * Holder for mipmap resource ids; this module declares none.
 */
public final class R$mipmap {
    private R$mipmap() {
    }
}
