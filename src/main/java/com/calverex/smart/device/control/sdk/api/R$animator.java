/*
 * Final holder class that cannot be instantiated and declares no animator fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$animator {
    private R$animator() {}
}
