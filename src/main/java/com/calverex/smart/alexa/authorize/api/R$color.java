package com.calverex.smart.alexa.authorize.api;

public final class R$color {
    /**
     * Holds no color entries; it exists only as an empty, non-instantiable class.
     */
    private R$color() {
    }
}
