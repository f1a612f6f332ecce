/*
 * Final holder class that cannot be instantiated and declares no dimen fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$dimen {
    private R$dimen() {}
}
