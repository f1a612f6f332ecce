package com.calverex.smart.alexa.authorize.api;

public final class R$bool {
    /**
     * Private constructor keeps this empty holder class from ever being instantiated.
     */
    private R$bool() {
    }
}
