/*
 * Final holder class that cannot be instantiated and declares no array fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$array {
    private R$array() {}
}
