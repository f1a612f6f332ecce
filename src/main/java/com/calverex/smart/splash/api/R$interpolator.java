package com.calverex.smart.splash.api;

public final class R$interpolator {
    /**
     * Private constructor blocks instantiation; this holder declares no members.
     */
    private R$interpolator() {
    }
}
