/*
 * Final holder class that cannot be instantiated and declares no plurals fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$plurals {
    private R$plurals() {}
}
