package com.calverex.smart.rnplugin.trctzigbeeeventmanager;

/**
 * Holds no fields; the private constructor means this class is never instantiated.
 */
public final class R$string {
    private R$string() {
    }
}
