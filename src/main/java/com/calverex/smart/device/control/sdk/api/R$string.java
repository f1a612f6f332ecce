/*
 * Final holder class that cannot be instantiated and declares no string fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$string {
    private R$string() {}
}
