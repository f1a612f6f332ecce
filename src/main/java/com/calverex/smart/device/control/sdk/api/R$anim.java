/*
 * Final holder class that cannot be instantiated and declares no anim fields.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$anim {
    private R$anim() {}
}
