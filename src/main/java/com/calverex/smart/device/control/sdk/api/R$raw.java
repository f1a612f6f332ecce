/*
 * Final holder class that cannot be instantiated and declares no raw fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$raw {
    private R$raw() {}
}
