/*
 * Final holder class that cannot be instantiated and declares no bool fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$bool {
    private R$bool() {}
}
