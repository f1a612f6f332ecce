package com.calverex.smart.rnplugin.trctorientationmanager;

/**
 * Holds no entries; the private constructor keeps it from being instantiated.
 */
public final class R$string {
    private R$string() {}
}
