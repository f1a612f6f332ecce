package com.calverex.smart.device.evaluation.plug.api;

/**
 * Declares no IDs; the private constructor only blocks instantiation.
 */
public final class R$string {

    private R$string() {
    }
}
