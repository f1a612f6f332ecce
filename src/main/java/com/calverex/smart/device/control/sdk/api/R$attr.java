/*
 * Final holder class that cannot be instantiated and declares no attr fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$attr {
    private R$attr() {}
}
