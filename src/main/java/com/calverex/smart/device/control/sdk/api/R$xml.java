/*
 * Final holder class that cannot be instantiated and declares no xml fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$xml {
    private R$xml() {}
}
