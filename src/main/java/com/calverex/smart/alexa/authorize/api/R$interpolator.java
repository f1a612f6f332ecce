package com.calverex.smart.alexa.authorize.api;

public final class R$interpolator {
    /**
     * This class declares no interpolator fields and cannot be constructed from outside.
     */
    private R$interpolator() {
    }
}
