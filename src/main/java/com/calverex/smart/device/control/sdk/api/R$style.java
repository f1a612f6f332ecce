/*
 * Final holder class that cannot be instantiated and declares no style fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$style {
    private R$style() {}
}
