/*
 * Final holder class that cannot be instantiated and declares no layout fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$layout {
    private R$layout() {}
}
