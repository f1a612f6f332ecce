package com.calverex.smart.rnplugin.trctcameramanager;

/**
 * Holds static resource ids only; the private constructor blocks instances.
 */
public final class R$string {
    private R$string() {
    }
}
