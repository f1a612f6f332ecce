/*
 * Final holder class that cannot be instantiated and declares no color fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$color {
    private R$color() {}
}
