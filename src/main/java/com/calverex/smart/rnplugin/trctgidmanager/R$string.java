package com.calverex.smart.rnplugin.trctgidmanager;

/**
 * Holder for string resource ids; this module declares none.
 */
public final class R$string {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$string() {
    }
}
