package com.calverex.smart.hometab.api;

public final class R$interpolator {
    /**
     * Private constructor blocks instantiation; this class declares no interpolator resource
     * fields.
     */
    private R$interpolator() {
    }
}
