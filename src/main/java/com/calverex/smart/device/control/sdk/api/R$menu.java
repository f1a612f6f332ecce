/*
 * Final holder class that cannot be instantiated and declares no menu fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$menu {
    private R$menu() {}
}
