package com.calverex.smart.commonbiz.device;

/**
 * Holds no string ids; the private constructor blocks instances.
 */
public final class R$string {
    private R$string() {}
}
