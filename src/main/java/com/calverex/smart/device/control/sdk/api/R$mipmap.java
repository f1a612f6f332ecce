/*
 * Final holder class that cannot be instantiated and declares no mipmap fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$mipmap {
    private R$mipmap() {}
}
