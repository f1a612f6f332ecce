package com.calverex.smart.ota.api;

public final class R$interpolator {
    /**
     * With no members here, the private constructor only stops instances from being made.
     */
    private R$interpolator() {
    }
}
