package com.calverex.smart.commonbiz.shortcut.api;

/**
 * Holds no resources of this kind; the private constructor keeps it from being instantiated.
 */
public final class R$bool {
    private R$bool() {
    }
}
